/*
 * Captures the generic type List<String> so Gson can turn a JSON array of strings into a list.
 */
package app.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StringListTypeToken extends TypeToken<List<String>> {
}
