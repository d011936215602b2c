/*
 * Turns phone numbers into E.164, international and national strings, hands out as-you-type
 * formatters for a region, and parses raw input into validated numbers, all through the shared
 * PhoneNumberUtil singleton. parseNumber is the path from user text to a number object, and its
 * non-null result is what formatE164 and formatInternational take. No state is kept beyond the
 * util reference, so the methods can be called in any order.
 */
package app.registration.sms;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import app.log.Logger;
import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

/**
 * Wraps the PhoneNumberUtil instance for formatting, parsing and validating
 * numbers.
 */
public final class PhoneNumberHelper {
    private final PhoneNumberUtil phoneUtil;

    public PhoneNumberHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        Intrinsics.checkNotNullExpressionValue(util, "getInstance(...)");
        this.phoneUtil = util;
    }

    // E.164 form without the leading '+'.
    public final String formatE164(PhoneNumber phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        String s = this.phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
        Intrinsics.checkNotNullExpressionValue(s, "format(...)");
        // E164 output begins with '+', so dropping index 0 leaves only digits, e.g. +15550001111
        // becomes 15550001111.
        String substring = s.substring(1);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        return substring;
    }

    public final String formatInternational(PhoneNumber phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        String s = this.phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        Intrinsics.checkNotNullExpressionValue(s, "format(...)");
        // INTERNATIONAL output starts with '+', which is cut here and put back on return, so a
        // string such as +1 555-000-1111 comes out unchanged.
        String substring = s.substring(1);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        return "+" + substring;
    }

    public final String formatExampleNational(String countryCode) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        // Looks up the library's sample mobile number for the region; when the region has none,
        // for example an unknown region code, the method returns null instead of a string.
        PhoneNumber phoneNumber = this.phoneUtil.getExampleNumberForType(countryCode, PhoneNumberUtil.PhoneNumberType.MOBILE);
        if (phoneNumber == null) {
            return null;
        }
        // NATIONAL format leaves out the country calling code and uses the region's local
        // grouping.
        return this.phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
    }

    public final AsYouTypeFormatter getAsYouTypeFormatter(String countryCode) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        // PhoneNumberUtil builds a new formatter on each call, so every caller gets its own record
        // of typed digits.
        AsYouTypeFormatter formatter = this.phoneUtil.getAsYouTypeFormatter(countryCode);
        Intrinsics.checkNotNullExpressionValue(formatter, "getAsYouTypeFormatter(...)");
        return formatter;
    }

    /**
     * Returns null both when parsing throws and when the parsed number fails validation.
     * NumberParseException never escapes.
     */
    public final PhoneNumber parseNumber(String phoneNumber, String countryCode) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        try {
            // countryCode is the default region, used only when the text has no leading '+'; a
            // number written with '+' carries its own country code.
            PhoneNumber parsed = this.phoneUtil.parse(phoneNumber, countryCode);
            // parse checks only the shape of the text, while isValidNumber checks length and
            // prefix against the region's metadata, so a number that parses but is not valid gets
            // the first warning and null.
            if (this.phoneUtil.isValidNumber(parsed)) {
                return parsed;
            }
            Logger.warn("invalid phone number: [" + phoneNumber + "], code=[" + countryCode + "]");
            return null;
        } catch (NumberParseException e) {
            // getErrorType names the kind of parse failure, for example NOT_A_NUMBER or
            // TOO_SHORT_NSN.
            Logger.warn("invalid phone number: [" + phoneNumber + "], code=[" + countryCode + "], error=" + e.getErrorType());
            return null;
        }
    }
}
