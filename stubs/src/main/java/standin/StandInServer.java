/*
 * Simulates a server for the plugin. The constructor reads plugin.yml from the classpath,
 * registers its commands, and creates and enables the main class by reflection. type() then turns
 * each text line into a command, move, op or quit and returns the captured output, while tick()
 * runs scheduled tasks in due order.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Minecraft server: loads the plugin that plugin.yml names, as a server does, and
 * lets typed lines act as players (see the README). Ticks pass with real time from main(); tests
 * call tick() instead.
 */
public class StandInServer {
    public static StandInServer current;
    public final Map<String, Player> players = new HashMap<>();
    public final Map<String, PluginCommand> commands = new HashMap<>();
    public final File dataFolder;
    private final CommandSender console = message -> print("[CONSOLE] " + message);
    private final PriorityQueue<Task> tasks = new PriorityQueue<>(Comparator.comparingLong(Task::due));
    private final StringBuilder out = new StringBuilder();
    private long now;

    private record Task(long due, Runnable task) {
    }

    /** Loads the plugin with its data folder at plugins/<name>/ under the given folder. */
    public StandInServer(File folder) throws Exception {
        current = this;
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        dataFolder = new File(folder, "plugins/" + description.get("name"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new PluginCommand((String) name));
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    /** Carries out one console line and returns what it printed. */
    public String type(String line) {
        String[] words = line.trim().split("\\s+");
        if (words.length > 1 && words[1].startsWith("/")) {
            CommandSender sender = words[0].equals("console") ? console : join(words[0]);
            String label = words[1].substring(1);
            PluginCommand command = commands.get(label.toLowerCase());
            if (command == null) {
                sender.sendMessage("Unknown command: /" + label);
            } else {
                // A false return from the executor is ignored here, whereas Bukkit then sends the
                // usage text from plugin.yml.
                command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 2, words.length));
            }
        } else if (words.length > 4 && words[1].equals("move")) {
            Player player = join(words[0]);
            String world = words.length > 5 ? words[5] : player.location.world();
            player.location = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                    Double.parseDouble(words[4]));
        } else if (words.length == 2 && words[0].equals("op")) {
            player(words[1]).op = true;
        } else if (words.length == 2 && words[0].equals("quit")) {
            player(words[1]).online = false;
        }
        String printed = out.toString();
        out.setLength(0);
        return printed;
    }

    /** Lets ticks pass, running each task that falls due. */
    public void tick(long ticks) {
        now += ticks;
        while (!tasks.isEmpty() && tasks.peek().due() <= now) {
            tasks.poll().task().run();
        }
    }

    public void schedule(Runnable task, long delay) {
        tasks.add(new Task(now + delay, task));
    }

    public void print(String line) {
        out.append(line).append('\n');
    }

    private Player player(String name) {
        return players.computeIfAbsent(name.toLowerCase(), key -> new Player(name));
    }

    private Player join(String name) {
        Player player = player(name);
        player.online = true;
        return player;
    }

    /** Reads lines from standard input until "stop" or its end; 20 ticks pass each second. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        PrintStream stdout = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        long start = System.nanoTime();
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            server.tick((System.nanoTime() - start) / 50_000_000L - server.now);
            stdout.print(server.type(line));
        }
    }
}
