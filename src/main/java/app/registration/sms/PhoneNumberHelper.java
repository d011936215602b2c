package app.registration.sms;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import app.log.Logger;
import phonenumber.NumberUtil;
import phonenumber.ParsedPhoneNumber;
import phonenumber.PhoneParseException;
import phonenumber.TypingFormatter;

/**
 * Wraps one NumberUtil instance, created from the context, for formatting, parsing and validating
 * numbers.
 */
public final class PhoneNumberHelper {
    private final NumberUtil phoneUtil;

    public PhoneNumberHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        NumberUtil util = NumberUtil.createInstance(context);
        Intrinsics.checkNotNullExpressionValue(util, "createInstance(...)");
        this.phoneUtil = util;
    }

    // E.164 form without the leading '+'.
    public final String formatE164(ParsedPhoneNumber phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        String s = this.phoneUtil.format(phoneNumber, NumberUtil.NumberFormat.E164);
        Intrinsics.checkNotNullExpressionValue(s, "format(...)");
        // Drops the first character, the '+' of E.164: "+12025550123" becomes "12025550123".
        String substring = s.substring(1);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        return substring;
    }

    public final String formatInternational(ParsedPhoneNumber phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        String s = this.phoneUtil.format(phoneNumber, NumberUtil.NumberFormat.INTERNATIONAL);
        Intrinsics.checkNotNullExpressionValue(s, "format(...)");
        // The first character is replaced with "+", so the result always starts with '+', whatever
        // that character was.
        String substring = s.substring(1);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        return "+" + substring;
    }

    public final String formatExampleNational(String countryCode) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        ParsedPhoneNumber phoneNumber = this.phoneUtil.getExampleNumber(countryCode, NumberUtil.NumberType.MOBILE);
        // There may be no example number for the country code, so callers must handle a null
        // result.
        if (phoneNumber == null) {
            return null;
        }
        return this.phoneUtil.format(phoneNumber, NumberUtil.NumberFormat.NATIONAL);
    }

    public final TypingFormatter getAsYouTypeFormatter(String countryCode) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        TypingFormatter formatter = this.phoneUtil.getAsYouTypeFormatter(countryCode);
        Intrinsics.checkNotNullExpressionValue(formatter, "getAsYouTypeFormatter(...)");
        return formatter;
    }

    /**
     * Returns null both when parsing throws and when the parsed number fails validation.
     * PhoneParseException never escapes.
     */
    public final ParsedPhoneNumber parseNumber(String phoneNumber, String countryCode) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        try {
            ParsedPhoneNumber parsed = this.phoneUtil.parse(phoneNumber, countryCode);
            // Parsing alone is not enough; the number must also pass isValidNumber.
            if (this.phoneUtil.isValidNumber(parsed)) {
                return parsed;
            }
            Logger.warn("invalid phone number: [" + phoneNumber + "], code=[" + countryCode + "]");
            return null;
        } catch (PhoneParseException e) {
            Logger.warn("invalid phone number: [" + phoneNumber + "], code=[" + countryCode + "], error=" + e.getErrorType());
            return null;
        }
    }
}
