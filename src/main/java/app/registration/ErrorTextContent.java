/*
 * Holds a text, an error flag and min/max line counts, and replays them with the supplied Composer
 * through MainActivationScreenKt.invokeMainActivationScreen when called as a two-argument content
 * callback.
 */
package app.registration;

public final class ErrorTextContent implements zi.p_2 {
    public final /* synthetic */ String $text;
    public final /* synthetic */ boolean $isError;
    public final /* synthetic */ int $minLines;
    public final /* synthetic */ int $maxLines;

    public ErrorTextContent(String $text, boolean $isError, int $minLines, int $maxLines) {
        this.$text = $text;
        this.$isError = $isError;
        this.$minLines = $minLines;
        this.$maxLines = $maxLines;
    }

    @Override
    public final Object r(Object p1, Object p2) {
        // p2 is unboxed to int, so it must be a non-null Integer.
        return MainActivationScreenKt.invokeMainActivationScreen(this.$text, this.$isError, this.$minLines, this.$maxLines, (androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
    }
}
