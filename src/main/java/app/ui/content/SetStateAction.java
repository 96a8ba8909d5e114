package app.ui.content;

import app.ui.ScheduleComposables;

public final class SetStateAction implements ma.a_2 {
    public final int classId;
    public final ma.c_2 $onStateChanged;
    public final ThreeQuestionScheduleState $state;
    public final f2.a1_2 $valueState;
    public final f2.e1_2 $value;

    public SetStateAction(ma.c_2 onStateChanged, ThreeQuestionScheduleState threeQuestionScheduleState, f2.a1_2 valueState, f2.e1_2 value, int i) {
        this.classId = i;
        this.$onStateChanged = onStateChanged;
        this.$state = threeQuestionScheduleState;
        this.$valueState = valueState;
        this.$value = value;
    }

    @Override
    public final Object invoke() {
        // Cases 0 and 1 match each other, as do case 2 and the default. The two pairs differ only
        // in which field they write.
        switch (this.classId) {
            case 0:
                this.$valueState.setValue(Boolean.TRUE);
                // Mask 30 (binary 11110) replaces just the first field with the current value and
                // keeps the other four from $state.
                this.$onStateChanged.c(ThreeQuestionScheduleState.copy$default(this.$state, this.$value.g(), 0, 0, false, null, 30));
                return y9.p_2.a;
            case 1:
                this.$valueState.setValue(Boolean.TRUE);
                this.$onStateChanged.c(ThreeQuestionScheduleState.copy$default(this.$state, this.$value.g(), 0, 0, false, null, 30));
                return y9.p_2.a;
            case 2:
                ScheduleComposables.setStateValue(this.$valueState, true);
                // Mask 15 (binary 01111) keeps the first four fields and replaces only the fifth
                // with the boxed current value.
                this.$onStateChanged.c(ThreeQuestionScheduleState.copy$default(this.$state, 0, 0, 0, false, Integer.valueOf(this.$value.g()), 15));
                return y9.p_2.a;
            default:
                ScheduleComposables.setStateValue(this.$valueState, true);
                this.$onStateChanged.c(ThreeQuestionScheduleState.copy$default(this.$state, 0, 0, 0, false, Integer.valueOf(this.$value.g()), 15));
                return y9.p_2.a;
        }
    }
}
