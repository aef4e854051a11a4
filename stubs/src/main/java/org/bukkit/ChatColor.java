// Stand-in for the Bukkit API: the server's colour and format codes.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
    /** The character before a colour or format code becomes '\u00A7'. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?i)([0-9a-fk-or])", "\u00A7$1");
    }
}
