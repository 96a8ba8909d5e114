/*
 * Declares an empty final class with no fields or methods.
 */
package com.jalrolio.midosisoffline.data;

public final class EmptyDataHolder {
}
