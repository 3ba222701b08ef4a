// A plain stand-in for the BungeeCord proxy, which no registry serves: loads plugins/ through the
// API's own PluginManager, then runs "<sender> <command line>" lines from standard input.
// Args: players as name:server[:permission]. Every sender prints what it is sent.
import static org.mockito.Mockito.*;

import java.io.*;
import java.util.*;
import java.util.logging.Logger;
import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.connection.*;
import net.md_5.bungee.api.plugin.PluginManager;

public class StandInProxy {
    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        Map<String, ProxiedPlayer> players = new LinkedHashMap<>();
        for (String arg : args) {
            String[] p = Arrays.copyOf(arg.split(":"), 3);
            players.put(p[0], sender(ProxiedPlayer.class, p[0], p[1], p[2]));
        }
        CommandSender console = sender(CommandSender.class, "console", null, null);

        ProxyServer proxy = mock(ProxyServer.class, RETURNS_DEEP_STUBS);
        when(proxy.getLogger()).thenReturn(Logger.getLogger("Proxy"));
        when(proxy.getPluginsFolder()).thenReturn(new File("plugins"));
        when(proxy.getPlayers()).thenReturn(players.values());
        PluginManager plugins = new PluginManager(proxy);
        when(proxy.getPluginManager()).thenReturn(plugins);
        ProxyServer.setInstance(proxy);
        plugins.detectPlugins(proxy.getPluginsFolder());
        plugins.loadPlugins();
        plugins.enablePlugins();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.split(" ", 2);
            plugins.dispatchCommand(w[0].equals("console") ? console : players.get(w[0]), w[1]);
        }
        System.exit(0); // bStats keeps a thread of its own
    }

    static <T extends CommandSender> T sender(Class<T> type, String name, String server, String permission) {
        Server connected = mock(Server.class, RETURNS_DEEP_STUBS);
        when(connected.getInfo().getName()).thenReturn(server);
        return mock(type, i -> {
            switch (i.getMethod().getName()) {
                case "toString": return name;
                // hasPermission is true only for the single permission given for that sender on
                // the command line, so the console, which gets none, is refused every permission,
                // unlike BungeeCord, whose console sender holds every permission.
                case "hasPermission": return i.getArgument(0).equals(permission);
                case "getServer": return connected;
                case "sendMessage":
                    System.out.println("[" + name + "] " + ((BaseComponent) i.getArgument(0)).toPlainText());
                    return null;
                default: return RETURNS_DEFAULTS.answer(i);
            }
        });
    }
}
