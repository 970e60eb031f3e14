// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here
// serves. Defaults come from setDefaultsAsync; fetched values come from a settings file of this
// machine instead of the Firebase server: the file named by the system property
// "firebase.remoteconfig.file", else "firebase-remote-config.json" on the class path, else
// stubs/firebase-remote-config.json under the working directory. The file is a JSON object of
// key -> value; a value that is an object or array is handed out as its JSON text.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class FirebaseRemoteConfig {
    public static final String SETTINGS_PROPERTY = "firebase.remoteconfig.file";
    public static final String SETTINGS_RESOURCE = "firebase-remote-config.json";

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private final List<ConfigUpdateListener> updateListeners = new ArrayList<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are only stored. Fetch here reads the file on every call, where Firebase
        // serves cached values until the minimum fetch interval has passed and gives up after the
        // fetch timeout.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (this) {
            defaults.clear();
            for (Map.Entry<String, Object> e : values.entrySet())
                defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Reads the settings file into the fetched values; the active values are not changed. */
    public Task<Void> fetch() {
        // The task returned is already finished, where Firebase's fetch completes later, after its
        // server call.
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        Set<String> changed;
        try {
            Map<String, String> values = readSettings();
            synchronized (this) {
                fetched.clear();
                fetched.putAll(values);
                changed = changedKeys();
            }
        } catch (Exception e) {
            source.setException(new FirebaseRemoteConfigException("fetch failed: " + e.getMessage(), e));
            return source.getTask();
        }
        source.setResult(null);
        if (!changed.isEmpty()) notifyUpdate(changed);
        return source.getTask();
    }

    /** Makes the fetched values active; the result says whether anything changed. */
    public synchronized Task<Boolean> activate() {
        boolean changed = !active.equals(fetched);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(changed);
    }

    public Task<Boolean> fetchAndActivate() {
        Task<Void> fetch = fetch();
        if (!fetch.isSuccessful()) return Tasks.forException(Objects.requireNonNull(fetch.getException()));
        return activate();
    }

    public synchronized String getString(String key) {
        if (active.containsKey(key)) return active.get(key);
        if (defaults.containsKey(key)) return defaults.get(key);
        return "";
    }

    /**
     * Registers a real-time update listener. Whenever the settings file, once fetched, holds values
     * other than the active ones, each listener hears the changed keys.
     */
    public ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        synchronized (this) {
            updateListeners.add(listener);
        }
        // Firebase keeps a connection to its server open and calls listeners as new values are
        // published. Here the file is read once at registration, and afterwards only fetch can
        // bring news to listeners.
        try {
            Map<String, String> values = readSettings();
            Set<String> changed;
            synchronized (this) {
                fetched.clear();
                fetched.putAll(values);
                changed = changedKeys();
            }
            if (!changed.isEmpty()) listener.onUpdate(new ConfigUpdate(changed));
        } catch (Exception e) {
            listener.onError(new FirebaseRemoteConfigException("update check failed: " + e.getMessage(), e));
        }
        return () -> {
            synchronized (FirebaseRemoteConfig.this) {
                updateListeners.remove(listener);
            }
        };
    }

    private Set<String> changedKeys() {
        Set<String> keys = new HashSet<>(fetched.keySet());
        keys.addAll(active.keySet());
        Set<String> changed = new HashSet<>();
        for (String key : keys)
            if (!Objects.equals(fetched.get(key), active.get(key))) changed.add(key);
        return changed;
    }

    private void notifyUpdate(Set<String> changed) {
        List<ConfigUpdateListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(updateListeners);
        }
        for (ConfigUpdateListener l : listeners) l.onUpdate(new ConfigUpdate(changed));
    }

    private static Map<String, String> readSettings() throws Exception {
        String path = System.getProperty(SETTINGS_PROPERTY);
        InputStream in;
        if (path != null) {
            in = new FileInputStream(path);
        } else {
            in = FirebaseRemoteConfig.class.getClassLoader().getResourceAsStream(SETTINGS_RESOURCE);
            if (in == null) in = new FileInputStream(new File("stubs", SETTINGS_RESOURCE));
        }
        Map<String, String> values = new HashMap<>();
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                JsonElement v = e.getValue();
                values.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        return values;
    }
}
