package app.caregiver.ui;

/**
 * Content callback that forwards title, the e3.f_2 value, start, end and onClick to SectionCard
 * with T(1) last. The modifier field holds the constructor's icon argument.
 */
public final class CardContent implements ma.e_2 {
    public final String title;
    public final e3.f_2 modifier;
    public final long start;
    public final long end;
    public final ma.a_2 onClick;

    public CardContent(String str, e3.f_2 icon, long j, long j2, ma.a_2 callback, int i) {
        this.title = str;
        this.modifier = icon;
        this.start = j;
        this.end = j2;
        this.onClick = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f2.m_2 composer = (f2.m_2) obj;
        ((Number) obj2).intValue();
        int changed = f2.d_2.T(1);
        DataToolsScreens.SectionCard(title, modifier, start, end, onClick, composer, changed);
        return y9.p_2.a;
    }
}
