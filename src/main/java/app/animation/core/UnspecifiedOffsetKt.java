package app.animation.core;

public final class UnspecifiedOffsetKt
{
    public static final long UNSPECIFIED_OFFSET;
    
    static {
        // Integer.MIN_VALUE packed into both the high and the low 32 bits
        UNSPECIFIED_OFFSET = ((long)(Integer.MIN_VALUE & 0xFFFFFFFFL) | (long)Integer.MIN_VALUE << 32);
    }
}
