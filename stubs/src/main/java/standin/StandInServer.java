/*
 * Stand-in for a Minecraft server, not a rebuilt one: one world, players that are names typed at
 * the console, and what the host does for a Bukkit plug-in (loading it from plugins/*.jar,
 * dispatching its commands and events, running its scheduled tasks). Every change prints a line.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
    private final List<World> worlds = new ArrayList<World>();
    private final Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final Map<String, Command> commands = new HashMap<String, Command>();
    private final Map<Command, JavaPlugin> owners = new HashMap<Command, JavaPlugin>();
    private final List<Listener> listeners = new ArrayList<Listener>();
    private final Sender console = new Sender("CONSOLE", true);
    private int lastTask;

    /** The server's own thread: console lines and scheduled tasks run on it. */
    public final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "Server thread");
        thread.setDaemon(true);
        return thread;
    });

    /** Starts with the world "world" and every plugins/*.jar under the working directory. */
    public StandInServer() throws Exception {
        Bukkit.setServer(this);
        worlds.add((rule, value) -> {
            System.out.println("world: " + rule + " = " + value);
            return true;
        });
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            load(jar);
        }
    }

    /** Loads and enables the plug-in in a jar or a classes folder that holds its plugin.yml. */
    @SuppressWarnings("unchecked")
    public void load(File location) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {location.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> entry : declared == null ? Collections.<String, Map<String, Object>>emptyMap().entrySet() : declared.entrySet()) {
            Command command = new Command(entry.getKey(), (String) entry.getValue().get("usage"));
            owners.put(command, plugin);
            commands.put(entry.getKey().toLowerCase(), command);
            for (Object alias : (List<Object>) entry.getValue().getOrDefault("aliases", Collections.emptyList())) {
                commands.put(alias.toString().toLowerCase(), command);
            }
        }
        System.out.println("Enabling " + description.get("name") + " " + description.get("version"));
        plugin.init(this, new File("plugins", (String) description.get("name")));
        plugins.add(plugin);
        plugin.onEnable();
    }

    /** Handles one console line: join, op, as, place, click, stop, or a console command. */
    public void console(String line) {
        String[] words = line.trim().split("\\s+", 3);
        if (words[0].isEmpty()) {
            return;
        }
        try {
            switch (words[0]) {
                case "join":
                    players.put(words[1].toLowerCase(), new StandInPlayer(words[1]));
                    System.out.println(words[1] + " joined the game");
                    break;
                case "op":
                    player(words[1]).op = true;
                    System.out.println(words[1] + " is now an operator");
                    break;
                case "as":
                    dispatch(player(words[1]), words[2]);
                    break;
                case "place":
                case "click":
                    StandInPlayer player = player(words[1]);
                    Material material = Material.valueOf(words[2].toUpperCase());
                    Block block = () -> material;
                    boolean place = words[0].equals("place");
                    boolean cancelled;
                    if (place) {
                        BlockPlaceEvent event = new BlockPlaceEvent(block);
                        fire(event);
                        cancelled = event.isCancelled();
                    } else {
                        PlayerInteractEvent event = new PlayerInteractEvent(block);
                        fire(event);
                        cancelled = event.isCancelled();
                    }
                    System.out.println(player.getName() + (place ? " places " : " clicks ")
                            + material + ": " + (cancelled ? "cancelled" : "went through"));
                    break;
                case "stop":
                    shutdown();
                    break;
                default:
                    dispatch(console, line.trim().replaceFirst("^/", ""));
            }
        } catch (RuntimeException e) {
            System.out.println("Error: " + e);
        }
    }

    private StandInPlayer player(String name) {
        StandInPlayer player = players.get(name.toLowerCase());
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private void dispatch(CommandSender sender, String typed) {
        String[] words = typed.split("\\s+");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else if (!owners.get(command).onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))
                && command.getUsage() != null) {
            // Bukkit checks any permission the command declares in plugin.yml and replaces
            // <command> in the usage with the typed label; this stub does neither and prints the
            // usage as written.
            sender.sendMessage(command.getUsage());
        }
    }

    private void fire(Object event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Every annotated method whose parameter accepts the event runs, in registration
                // order, whereas Bukkit orders handlers by priority.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    @Override
    public List<World> getWorlds() {
        return worlds;
    }

    @Override
    public Player getPlayer(String name) {
        // Only a full name, in any case, is found here; Bukkit's getPlayer also falls back to a
        // name prefix.
        return players.get(name.toLowerCase());
    }

    @Override
    public Player[] getOnlinePlayers() {
        return players.values().toArray(new Player[0]);
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public int broadcastMessage(String message) {
        for (Player player : players.values()) {
            player.sendMessage(message);
        }
        // Here every player and the console receive the broadcast, whereas Bukkit sends it only to
        // holders of bukkit.broadcast.user.
        console.sendMessage(message);
        return players.size();
    }

    /** Disables every plug-in and ends the server thread. */
    @Override
    public void shutdown() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
        System.out.println("Server stopped");
        thread.shutdownNow();
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        // The delay is fixed wall time at 50 ms per tick, whereas Bukkit counts server ticks,
        // which run late when the server lags.
        thread.schedule(task, delay * 50, TimeUnit.MILLISECONDS);
        return ++lastTask;
    }

    /** Console and players: a permission attached to them, else true for operators only. */
    static class Sender implements CommandSender {
        final String name;
        boolean op;
        final Map<String, Boolean> permissions = new HashMap<String, Boolean>();

        Sender(String name, boolean op) {
            this.name = name;
            this.op = op;
        }

        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }

        @Override
        public boolean isOp() {
            return op;
        }

        @Override
        public boolean hasPermission(String permission) {
            // An unset permission falls back to operator status here; Bukkit also applies the
            // defaults a plugin.yml declares for a permission, which this stub never reads.
            return permissions.getOrDefault(permission.toLowerCase(), op);
        }

        @Override
        public Server getServer() {
            return Bukkit.getServer();
        }

        @Override
        public String getName() {
            return name;
        }
    }

    static class StandInPlayer extends Sender implements Player {
        StandInPlayer(String name) {
            super(name, false);
        }

        @Override
        public void sendMessage(String message) {
            System.out.println("[" + name + "] " + message);
        }

        @Override
        public void setHealth(double health) {
            System.out.println(name + ": health = " + health);
        }

        @Override
        public PermissionAttachment addAttachment(Plugin plugin, String permission, boolean value) {
            permissions.put(permission.toLowerCase(), value);
            System.out.println(name + ": permission " + permission + " = " + value);
            return new PermissionAttachment();
        }
    }

    /** Reads console lines from standard input until stop, or a plug-in's shutdown, ends the server. */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        StandInServer server = new StandInServer();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = in.readLine()) != null;) {
                    final String typed = line;
                    server.thread.execute(() -> server.console(typed));
                }
            } catch (Exception e) {
                // The server has stopped.
            }
        });
        reader.setDaemon(true);
        reader.start();
        server.thread.awaitTermination(Long.MAX_VALUE, TimeUnit.DAYS);
    }
}
