// Stand-in for a Spigot 1.20.4 server: loads plugins/*.jar, ticks 20 times a second and reads console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import net.md_5.bungee.chat.ComponentSerializer;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
    public final List<String> output = new CopyOnWriteArrayList<>();
    private final File folder;
    private final Logger logger = Logger.getLogger("Minecraft");
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Registered> listeners = new CopyOnWriteArrayList<>();
    private final Map<UUID, StandInPlayer> players = new LinkedHashMap<>();
    private final List<Task> tasks = new CopyOnWriteArrayList<>();
    private long currentTick;
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        public void sendMessage(String message) { print(message); }
        public boolean hasPermission(String name) { return true; }
        public String getName() { return "CONSOLE"; }
    };

    private record Registered(Listener listener, Method method, Plugin plugin) { }

    private static class Task implements BukkitTask {
        final Runnable runnable;
        final long period;
        long next;
        boolean cancelled;

        Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }

        public void cancel() { cancelled = true; }
    }

    public StandInServer(File folder) {
        this.folder = folder;
        logger.setUseParentHandlers(false);
        for (Handler handler : logger.getHandlers()) logger.removeHandler(handler);
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) {
                print("[" + record.getLevel() + "] " + record.getMessage());
                if (record.getThrown() != null) record.getThrown().printStackTrace(System.out);
            }
            public void flush() { }
            public void close() { }
        });
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, StandInServer.class.getClassLoader());
            server.enable(new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")), loader);
        }
        Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(() -> {
            synchronized (server) { server.tick(1); }
        }, 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            synchronized (server) {
                try {
                    server.console(line.trim());
                } catch (RuntimeException e) {
                    server.print("Error: " + e);
                }
            }
        }
        synchronized (server) { server.stop(); }
        System.exit(0);
    }

    public JavaPlugin enable(PluginDescriptionFile description, ClassLoader loader) throws ReflectiveOperationException {
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins" + File.separator + description.getName()));
        description.getCommands().keySet().forEach(name -> commands.put(name.toLowerCase(), new PluginCommand(name, plugin)));
        plugins.put(description.getName(), plugin);
        plugin.getLogger().info("Enabling " + description.getName() + " v" + description.getVersion());
        try {
            // Each plugin is enabled right after it loads, with no onLoad call, whereas Spigot
            // loads every plugin before enabling any.
            plugin.setEnabled(true);
        } catch (Throwable e) {
            logger.log(Level.SEVERE, "Error occurred while enabling " + description.getName(), e);
        }
        return plugin;
    }

    public void stop() {
        // Plugins are disabled in load order and keep their tasks and listeners; Spigot disables
        // them in reverse order, cancels their tasks and unregisters their listeners.
        for (JavaPlugin plugin : plugins.values()) {
            plugin.getLogger().info("Disabling " + plugin.getName());
            plugin.setEnabled(false);
        }
    }

    public void console(String line) {
        String[] args = line.split(" ");
        switch (args[0]) {
            case "join" -> join(args[1], args.length > 2 && args[2].equals("op"));
            case "exp" -> {
                PlayerExpChangeEvent event = new PlayerExpChangeEvent(player(args[1]), Integer.parseInt(args[2]));
                callEvent(event);
                print(args[1] + " gains " + event.getAmount() + " experience");
            }
            default -> dispatchCommand(console, line);
        }
    }

    public StandInPlayer join(String name, boolean op) {
        StandInPlayer player = new StandInPlayer(this, name, op);
        players.put(player.getUniqueId(), player);
        print(name + " joined the game");
        callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public StandInPlayer player(String name) {
        return players.values().stream().filter(player -> player.getName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No player named " + name));
    }

    public void print(String line) {
        System.out.println(line);
        output.add(line);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (Task task : tasks) {
                if (!task.cancelled && task.next <= currentTick) {
                    try {
                        task.runnable.run();
                    } catch (RuntimeException e) {
                        logger.log(Level.WARNING, "A task raised an exception", e);
                    }
                    if (task.period > 0) task.next += task.period; else task.cancel();
                }
                if (task.cancelled) tasks.remove(task);
            }
        }
    }

    private Task schedule(Runnable runnable, long delay, long period) {
        Task task = new Task(runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) { return schedule(task, 1, 0); }

    // Async tasks run on the tick too: the stand-in has one thread.
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        // A period of zero or less runs the task once here, where Spigot repeats a zero period
        // every tick.
        return schedule(task, delay, period);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned here; Bukkit also registers the listener class's own
        // non-public handlers.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                listeners.add(new Registered(listener, method, plugin));
            }
        }
    }

    public void callEvent(Event event) {
        // Handlers run in registration order, with no priorities and no ignoreCancelled; Bukkit
        // sorts them by priority.
        for (Registered registered : listeners) {
            if (!registered.method().getParameterTypes()[0].isInstance(event)) continue;
            try {
                registered.method().invoke(registered.listener(), event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                logger.log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to " + registered.plugin().getName(),
                        e instanceof InvocationTargetException ? e.getCause() : e);
            }
        }
    }

    public Plugin getPlugin(String name) { return plugins.get(name); }

    public boolean dispatchCommand(CommandSender sender, String line) {
        if (line.startsWith("tellraw ")) {
            String[] parts = line.split(" ", 3);
            // Here tellraw takes only a player name, not a target selector such as @a.
            player(parts[1]).spigot().sendMessage(ComponentSerializer.parse(parts[2]));
            return true;
        }
        String[] args = line.split(" ");
        PluginCommand command = commands.get(args[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
        return true;
    }

    public int broadcastMessage(String message) {
        players.values().forEach(player -> player.sendMessage(message));
        print(message);
        return players.size();
    }

    public BukkitScheduler getScheduler() { return this; }
    public PluginManager getPluginManager() { return this; }
    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }
    public Logger getLogger() { return logger; }
    public ConsoleCommandSender getConsoleSender() { return console; }
    public Player getPlayer(UUID id) { return players.get(id); }
    /**
     * The title is ignored here; Spigot shows it as the window's name.
     */
    public Inventory createInventory(InventoryHolder owner, int size, String title) { return new StandInInventory(owner, size); }
    public String getName() { return "StandIn"; }
    public String getVersion() { return "StandIn (MC: 1.20.4)"; }
    public String getBukkitVersion() { return "1.20.4-R0.1-SNAPSHOT"; }
    public boolean getOnlineMode() { return false; }
    public Collection<? extends Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }
}
