package app.registration;

import support.TokenStore;

import android.text.TextUtils;

import storage.RegistrationStatus;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Validates registration tokens.
 */
public final class TokenValidator {

    /**
     * One hour, used as the margin before expiry that triggers a refresh.
     */
    public static final long MAX_AGE_SECONDS = TimeUnit.HOURS.toSeconds(1);
    /**
     * Whole-input match: an "A" followed by exactly 38 word characters or hyphens, 39 characters
     * in all.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static TokenValidator instance;

    public final TokenStore store;

    public TokenValidator(TokenStore tokenStore) {
        store = tokenStore;
    }

    /**
     * Check whether a token should be refreshed.
     * @param status The status holding the token
     * @return True if the token is missing or expires within the next hour.
     */
    public final boolean needsRefresh(RegistrationStatus status) {
        // A null or empty token always needs a refresh.
        if (TextUtils.isEmpty(status.authToken)) {
            return true;
        }

        // Both terms are seconds. For example, issued at 1000 with lifetime 3600 gives expiry
        // 4600.
        final long tokenExpiresAt = status.issuedAt + status.lifetimeSeconds;
        final long refreshAt = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) +
                MAX_AGE_SECONDS;

        // With now at 1000 seconds, refreshAt is 4600, so expiry 4600 does not refresh yet but
        // 4599 does.
        return tokenExpiresAt < refreshAt;
    }
}
