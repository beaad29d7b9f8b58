/* Stand-in for the Bukkit API class of that name: the header written at the top of the file. */
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    private String header;

    public FileConfigurationOptions header(String value) {
        header = value;
        return this;
    }

    public String header() {
        return header;
    }
}
