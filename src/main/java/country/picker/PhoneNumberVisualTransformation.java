/*
 * Formats raw phone input for display as the user types, while keeping cursor positions consistent
 * between the raw and the shown text. filter passes the text and its selection end to
 * computeMapping. computeMapping replays the text's non-separator characters through the held
 * AsYouTypeFormatter and builds two offset lists. TransformedOffsetMapping then answers lookups
 * from those lists. The formatter keeps state between calls, so each run depends on clear() being
 * called first.
 */
package country.picker;

import android.telephony.PhoneNumberUtils;
import android.text.Selection;

import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;

import java.util.ArrayList;
import java.util.List;
import androidx.compose.ui.text.AnnotatedString;
import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneNumberVisualTransformation implements VisualTransformation {

    /**
     * Holds the digits fed since its last clear(), which is why computeMapping resets it at the
     * start of every run.
     */
    private final AsYouTypeFormatter phoneNumberFormatter;

    /**
     * The result of one computeMapping run. formatted is null when no non-separator was fed, while
     * both lists must be non-null.
     */
    static final class TransformationResult {
        private final String formatted;
        private final List<Integer> originalToTransformed;
        private final List<Integer> transformedToOriginal;

        public TransformationResult(String formatted, List<Integer> originalToTransformed, List<Integer> transformedToOriginal) {
            Intrinsics.checkNotNullParameter(originalToTransformed, "originalToTransformed");
            Intrinsics.checkNotNullParameter(transformedToOriginal, "transformedToOriginal");
            this.formatted = formatted;
            this.originalToTransformed = originalToTransformed;
            this.transformedToOriginal = transformedToOriginal;
        }

        public final String getFormatted() {
            return this.formatted;
        }

        public final List<Integer> getOriginalToTransformed() {
            return this.originalToTransformed;
        }

        public final List<Integer> getTransformedToOriginal() {
            return this.transformedToOriginal;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TransformationResult)) {
                return false;
            }
            TransformationResult transformationResult = (TransformationResult) other;
            if (!Intrinsics.areEqual(this.formatted, transformationResult.formatted)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.originalToTransformed, transformationResult.originalToTransformed)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.transformedToOriginal, transformationResult.transformedToOriginal)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String str = this.formatted;
            return ((((str == null ? 0 : str.hashCode()) * 31) + this.originalToTransformed.hashCode()) * 31) + this.transformedToOriginal.hashCode();
        }

        @Override
        public String toString() {
            return "Transformation(formatted=" + this.formatted + ", originalToTransformed=" + this.originalToTransformed + ", transformedToOriginal=" + this.transformedToOriginal + ")";
        }
    }

    public PhoneNumberVisualTransformation(AsYouTypeFormatter phoneNumberFormatter) {
        Intrinsics.checkNotNullParameter(phoneNumberFormatter, "phoneNumberFormatter");
        this.phoneNumberFormatter = phoneNumberFormatter;
    }

    /**
     * inputDigitAndRememberPosition marks this digit so the formatter can track where it lands in
     * its output. Either way, the return value is the whole number formatted so far.
     */
    private final String formatChar(char digit, boolean rememberPosition) {
        if (rememberPosition) {
            return this.phoneNumberFormatter.inputDigitAndRememberPosition(digit);
        }
        return this.phoneNumberFormatter.inputDigit(digit);
    }

    // Feeds the digits to the formatter, remembering the position of the character before the cursor,
    // then builds offset maps between the raw and the formatted text
    private final TransformationResult computeMapping(CharSequence charSequence, int cursor) {
        this.phoneNumberFormatter.clear();
        // The digit to remember is the last non-separator at or before index cursor - 1. A cursor
        // of 0 or less matches no index, so no digit is remembered.
        int beforeCursor = cursor - 1;
        // Each non-separator is held back until the next one arrives or the loop ends. The digit's
        // flag is only known after the position check below has seen that digit's own index.
        char pendingDigit = 0;
        String formatted = null;
        int index = 0;
        int position = 0;
        boolean rememberPosition = false;
        while (index < charSequence.length()) {
            char next = charSequence.charAt(index);
            int nextPosition = position + 1;
            if (PhoneNumberUtils.isNonSeparator(next)) {
                if (pendingDigit != 0) {
                    formatted = formatChar(pendingDigit, rememberPosition);
                    rememberPosition = false;
                }
                pendingDigit = next;
            }
            // For "123" with cursor 2, the flag is set at index 1 after '2' becomes pending, so
            // '2' is fed with rememberPosition true. If index cursor - 1 holds a separator, the
            // flag goes to the digit pending before it.
            if (position == beforeCursor) {
                rememberPosition = true;
            }
            index++;
            position = nextPosition;
        }
        // Feeds the last held digit. If no non-separator was seen, formatted stays null.
        if (pendingDigit != 0) {
            formatted = formatChar(pendingDigit, rememberPosition);
        }
        ArrayList originalToTransformed = new ArrayList();
        ArrayList transformedToOriginal = new ArrayList();
        // Entry i of originalToTransformed is the formatted position of the i-th non-separator;
        // transformedToOriginal gives non-separators before each position. "1 23" gives [0, 2, 3]
        // and [0, 1, 1, 2]; a leading separator, as in "(201) 555", maps to 0.
        if (formatted != null) {
            // The raw side is indexed by non-separator count, which equals the raw offset when the
            // raw text holds no separators of its own.
            int formattedIndex = 0;
            int separators = 0;
            int formattedPosition = 0;
            while (formattedIndex < formatted.length()) {
                char next2 = formatted.charAt(formattedIndex);
                int nextFormattedPosition = formattedPosition + 1;
                // Separators are judged in the formatted text by the same isNonSeparator rule used
                // on the input. As a result, originalToTransformed gets one entry per
                // non-separator in the output.
                if (!PhoneNumberUtils.isNonSeparator(next2)) {
                    separators++;
                    transformedToOriginal.add(Integer.valueOf(formattedPosition - separators + 1));
                } else {
                    originalToTransformed.add(Integer.valueOf(formattedPosition));
                    transformedToOriginal.add(Integer.valueOf(formattedPosition - separators));
                }
                formattedIndex++;
                formattedPosition = nextFormattedPosition;
            }
        }
        // One extra entry so that the offset after the last character maps as well
        Integer lastOriginal = (Integer) CollectionsKt.lastOrNull(originalToTransformed);
        // For "1 23" the lists end as [0, 2, 3, 4] and [0, 1, 1, 2, 3]; a null lookup appends 0.
        originalToTransformed.add(Integer.valueOf((lastOriginal != null ? lastOriginal.intValue() : -1) + 1));
        Integer lastTransformed = (Integer) CollectionsKt.lastOrNull(transformedToOriginal);
        // With no formatted text, both lists become [0], so every non-negative offset maps to 0.
        transformedToOriginal.add(Integer.valueOf((lastTransformed != null ? lastTransformed.intValue() : -1) + 1));
        return new TransformationResult(formatted, originalToTransformed, transformedToOriginal);
    }

    @Override
    public TransformedText filter(AnnotatedString text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // The selection end of the text serves as the cursor that decides which digit the
        // formatter remembers.
        TransformationResult transformationResult = computeMapping(text, Selection.getSelectionEnd(text));
        String formatted = transformationResult.getFormatted();
        // A null result is shown as empty text with no styles. The mapping wraps this same result
        // object, so its offsets match the text shown.
        return new TransformedText(new AnnotatedString(formatted == null ? "" : formatted, CollectionsKt.emptyList()), new TransformedOffsetMapping(transformationResult));
    }
}
