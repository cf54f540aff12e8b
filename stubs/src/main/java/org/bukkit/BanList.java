// Stand-in for the Bukkit/Spigot 1.8.8 server API, not the real thing.
package org.bukkit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BanList {
    public enum Type { NAME, IP }

    // Target (lower case) -> {reason, expiry or null, source}.
    private final Map<String, Object[]> bans = new HashMap<String, Object[]>();

    public void addBan(String target, String reason, Date expires, String source) {
        bans.put(target.toLowerCase(Locale.ROOT), new Object[] {reason, expires, source});
    }

    // The login refusal for a banned target, null when not banned (an expired ban is dropped).
    String refusal(String target) {
        String key = target.toLowerCase(Locale.ROOT);
        Object[] ban = bans.get(key);
        if (ban == null) {
            return null;
        }
        Date expires = (Date) ban[1];
        if (expires != null && !expires.after(new Date())) {
            bans.remove(key);
            return null;
        }
        String until = expires == null ? "never" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(expires);
        return "You are banned from this server. Reason: " + ban[0] + ". Expires: " + until;
    }
}
