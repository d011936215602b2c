package app.daytime;

/**
 * Casts its argument to u2.f0_2 and hands it to markAsHeading; any other type fails the cast.
 */
public final class ResultMapper implements zi.l_2 {
    @Override
    public final Object i(final Object receiver) {
        return SettingsScreenKt.markAsHeading((u2.f0_2)receiver);
    }
}
