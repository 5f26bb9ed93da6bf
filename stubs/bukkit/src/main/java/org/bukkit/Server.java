/*
 * Stand-in for a Minecraft server of the Bukkit API line (no registry serves one): the part of the
 * server that the DailyRewards plug-in needs, and a console that drives it one line at a time.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File folder;
    private final List<Player> players = new ArrayList<Player>();
    private final Set<String> defaultPermissions = new HashSet<String>();
    private final Map<Runnable, Long> tasks = new LinkedHashMap<Runnable, Long>();
    private final CommandSender console = message -> System.out.println("[console] " + message);
    private Map<String, PluginCommand> commands;
    private PluginManager pluginManager;
    private JavaPlugin plugin;
    private long ticks;

    /** The plug-in's data folder will be plugins/<name> under this folder. */
    public Server(File folder) {
        this.folder = folder;
        Bukkit.server = this;
    }

    /** Reads plugin.yml from the classpath, creates its main class and enables it. */
    @SuppressWarnings("unchecked")
    public void enable() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        commands = new HashMap<String, PluginCommand>();
        for (Map.Entry<String, Map<String, String>> command : ((Map<String, Map<String, String>>) description.get("commands")).entrySet()) {
            commands.put(command.getKey(), new PluginCommand(command.getValue().get("usage")));
        }
        for (Map.Entry<String, Map<String, Object>> permission : ((Map<String, Map<String, Object>>) description.get("permissions")).entrySet()) {
            if (Boolean.TRUE.equals(permission.getValue().get("default"))) defaultPermissions.add(permission.getKey());
        }
        pluginManager = new PluginManager();
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, (String) description.get("name"));
        plugin.onEnable();
    }

    /** Disables the plug-in; its tasks are dropped, and its listeners and executor at the next enable. */
    public void disable() {
        plugin.onDisable();
        tasks.clear();
    }

    public Player join(String name) {
        Player player = new Player(name, defaultPermissions);
        players.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player);
    }

    /** Clicks a slot of the inventory open on the player's screen; returns whether the click was cancelled. */
    public boolean click(Player player, int slot) {
        InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), slot);
        pluginManager.callEvent(event);
        return event.isCancelled();
    }

    /** Lets that many ticks pass, running the tasks that fall due. */
    public void tick(long count) {
        ticks += count;
        List<Runnable> due = new ArrayList<Runnable>();
        for (Iterator<Map.Entry<Runnable, Long>> it = tasks.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Runnable, Long> task = it.next();
            if (task.getValue() <= ticks) {
                due.add(task.getKey());
                it.remove();
            }
        }
        for (Runnable task : due) task.run();
    }

    public void runTaskLater(Runnable task, long delay) {
        tasks.put(task, ticks + delay);
    }

    /** Runs a command line without its slash; when the executor returns false the sender gets the usage. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            if (sender == console) System.out.println("console ran: " + commandLine);
            else sender.sendMessage("Unknown command");
            return false;
        }
        if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            for (String line : command.getUsage().replace("<command>", words[0]).split("\n")) sender.sendMessage(line);
        }
        return true;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Collection<Player> getOnlinePlayers() {
        return players;
    }

    public File getFolder() {
        return folder;
    }

    /** Runs one console line; returns false once the line was stop. */
    public boolean execute(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split(" ");
        switch (words[0]) {
            case "join": join(words[1]); break;
            case "quit": quit(Bukkit.getPlayer(words[1])); break;
            case "op": Bukkit.getPlayer(words[1]).setOp(true); break;
            case "click":
                boolean cancelled = click(Bukkit.getPlayer(words[1]), Integer.parseInt(words[2]));
                System.out.println(cancelled ? "click cancelled" : "click not cancelled");
                break;
            case "show":
                Player player = Bukkit.getPlayer(words[1]);
                System.out.println(player.getOpenInventory() != null ? player.getOpenInventory() : "no inventory open");
                System.out.println(player.getInventory());
                break;
            case "wait": tick(Long.parseLong(words[1])); break;
            case "reload": disable(); enable(); break;
            case "stop": disable(); return false;
            case "": break;
            default:
                if (line.startsWith("/")) dispatchCommand(console, line.substring(1));
                else if (words.length > 1 && words[1].startsWith("/")) dispatchCommand(Bukkit.getPlayer(words[0]), line.substring(line.indexOf('/') + 1));
                else System.out.println("unknown line: " + line);
        }
        return true;
    }

    /** The console: enables the plug-in from plugin.yml, under the working folder, then reads lines from standard input. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        server.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        boolean running = true;
        for (String line; running && (line = in.readLine()) != null; ) {
            try {
                running = server.execute(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
