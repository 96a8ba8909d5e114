/*
 * Carries a Drive request failure's numeric status code alongside its message.
 */
package com.jalrolio.midosisoffline.drive

class DriveApiException(
    val statusCode: Int,
    message: String,
) : Exception(message)
