/*
 * AutoValue value type holding a token string and two long timestamps.
 */
package app.registration;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class CachedToken {
    public abstract String token();
    public abstract long issuedAt();
    public abstract long expiresAt();
}
