/*
 * One Gson instance shared through a static field rather than built for each use.
 */
package app.ui3;

import com.google.gson.Gson;

public final class GsonHolder {
    public static final Gson GSON = new Gson();
}
