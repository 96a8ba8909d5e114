package app.ui.content;

import app.ui.CaregiverScreens;
import app.ui.ScheduleComposables;

import app.worker.m_2;

public final class TextResourceContent implements ma.e_2 {
    public final int classId;
    public final int $textRes;
    public final String $text;

    /**
     * Argument order differs from field order: i is the text resource, i3 picks the variant, and
     * i2 is not stored.
     */
    public TextResourceContent(int i, int i2, int i3, String str) {
        this.classId = i3;
        this.$textRes = i;
        this.$text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i2 = this.classId;
        m_2 composer = (m_2) obj;
        ((Integer) obj2).getClass();
        // 0 renders a section header with flags from 7. Any other value uses valueWithLabel with
        // flags from 1.
        switch (i2) {
            case 0: {
                int i = f2.d_2.T(7);
                ScheduleComposables.SectionHeader(this.$textRes, this.$text, composer, i);
                break;
            }
            default: {
                int i = f2.d_2.T(1);
                CaregiverScreens.valueWithLabel(this.$textRes, this.$text, composer, i);
                break;
            }
        }
        return y9.p_2.a;
    }
}
