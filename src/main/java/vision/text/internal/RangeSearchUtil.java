package vision.text.internal;

import java.util.ArrayList;
import java.util.List;
import z3.g0_2;
import z3.o_2;

public abstract class RangeSearchUtil {


    // Binary search for the entry whose [b, c) range holds value; -(insertion point + 1) if none.
    public static final int binarySearchByStart(int value, List list) {
        // Needs entries sorted by b with non-overlapping ranges. An empty list gives -1. For
        // [0,5),[5,9): value 7 gives 1, value 12 gives -3.
        int lower = 0; 
        int upper = list.size() - 1;

        while (lower <= upper) {
            // Here + binds before >>>, so this is (lower + upper) >>> 1; the unsigned shift stays
            // correct even if the sum overflows.
            int middle = lower + upper >>> 1;
            o_2 curItem = (o_2) list.get(middle);
            // 1 means the entry starts after value, -1 that it ends at or before value, since c is
            // exclusive.
            int res = curItem.b > value ? 1 : curItem.c <= value ? -1 : 0;
            if (res < 0){
                lower = middle + 1;
            }
            else if (res > 0){
                upper = middle - 1;
            }
            else{
                return middle;
            }
        }
        return -(lower + 1);
    }


    // Binary search for the entry whose [d, e) range holds value; -(insertion point + 1) if none.
    public static final int binarySearchByEnd(int value, ArrayList list) {
        // Same rules as binarySearchByStart, on d and e; the list must be sorted by d.
        int lower = 0; 
        int upper = list.size() - 1;

        while (lower <= upper) {
            int middle = lower + upper >>> 1;
            o_2 curItem = (o_2) list.get(middle);
            int res = curItem.d > value ? 1 : curItem.e <= value ? -1 : 0;
            if (res < 0){
                lower = middle + 1;
            }
            else if (res > 0){
                upper = middle - 1;
            }
            else{
                return middle;
            }
        }
        return -(lower + 1);
    }

    // Values at or below zero map to the first entry, values past the last entry to the last one.
    public static final int binarySearchByProgress(ArrayList list, float progress) {
        boolean firstCondition;
        // Returns before any element is read, so this also holds for an empty list.
        if (progress <= 0.0f) {
            return  0;
        }
        firstCondition = progress >= ((o_2) kotlin.collections.CollectionsKt.last((List)list)).g;

        if (firstCondition ){
            return  kotlin.collections.CollectionsKt.getLastIndex(list);
        }
        int lower = 0;
        int upper = list.size() - 1;

        while (lower <= upper) {
            int middle = lower + upper >>> 1;
            o_2 curItem = (o_2) list.get(middle);
            // Same ordering on the float range [f, g), with g exclusive.
            int res = curItem.f > progress ? 1 : curItem.g <= progress ? -1 : 0; 
            if (res < 0){
                lower = middle + 1;
            } 
            else if (res > 0){
                upper = middle - 1;
            }
            else{
                return middle;
            }
        } 
        return - ( lower + 1 );
    }


    // Calls fun for each non-empty entry that starts before the end of range.
    public static final void forEachInRange(ArrayList list, long range, kotlin.jvm.functions.Function1 fun)  {
        int start = g0_2.e(range);
        // The scan starts at the entry holding start, or at the insertion point if none holds it,
        // so earlier entries are never visited.
        int index = RangeSearchUtil.binarySearchByStart(start, (List)list);
        if (index < 0) {
            index = -(index + 1);
        }
        int size = list.size();
        for (int i =index; i < size; i++) {
            o_2 curItem = (o_2)list.get(i);
            // Stops at the first entry whose b reaches g0_2.d(range); this relies on the list
            // being sorted by b.
            if(curItem.b >= g0_2.d(range)){
                break;
            } else {
                // Entries with b equal to c are empty and are skipped.
                if (curItem.b != curItem.c){
                    fun.invoke(curItem);
                }
            }
        }
    }
}
