/*
 * Moves a pager state one step backward (mode 0) or forward (any other mode) around a list,
 * wrapping at both ends. The step is taken from the index captured at construction, not from the
 * pager's current value, so a stale action keeps producing the same target.
 */
package app.caregiver.ui;

import java.util.List;

public final class CarouselStepAction implements kotlin.jvm.functions.Function0<Object> {
    public final int mode;
    public final int index;
    public final List items;
    public final androidx.compose.runtime.MutableIntState pager;

    /**
     * Mode is the last parameter, so the first int is the starting index, not the mode.
     */
    public CarouselStepAction(int index, List items, androidx.compose.runtime.MutableIntState pager, int mode) {
        this.mode = mode;
        this.index = index;
        this.items = items;
        this.pager = pager;
    }

    @Override
    public final Object invoke() {
        switch (mode) {

            case 0: {
                int previous = index - 1;
                List items = this.items;
                // Adding size before the modulo keeps the result non-negative: index 0 with 5
                // items gives (-1 + 5) % 5 = 4, the last item. An empty list makes the modulo
                // divide by zero and throw ArithmeticException.
                int target = (previous + items.size()) % items.size();
                pager.setIntValue(target);
                return kotlin.Unit.INSTANCE;
            }

            default: {
                // Wraps past the end: index 4 with 5 items gives 5 % 5 = 0.
                int next = (index + 1) % this.items.size();
                pager.setIntValue(next);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
