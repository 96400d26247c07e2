/*
 * Stand-in for the replication node that runs on each computer of the LAN. The real node (the
 * replication engine) is not part of this project; this small program only answers what the
 * console asks of it, on loopback:
 *   LIST <directory>  the real subdirectories of a directory of this machine ("OK", then
 *                     "name TAB absolute path" a line), or "ERR message" when it can't be listed
 *   RUN <job id>      acknowledges a run
 *   STOP <job id>     acknowledges a stop
 * Start it with one port for each computer of the model, e.g.
 *   java stubs/NodeStandIn.java 9101 9102 9103
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

public class NodeStandIn {

    public static void main(String[] args) throws IOException {
        for (int i = 0; i < args.length; i++) {
            final ServerSocket server = new ServerSocket(Integer.parseInt(args[i]), 50, InetAddress.getLoopbackAddress());
            new Thread(new Runnable() {
                public void run() {
                    serve(server);
                }
            }).start();
            System.out.println("Node stand-in listening on 127.0.0.1:" + args[i]);
        }
    }

    static void serve(ServerSocket server) {
        while (true) {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
                Writer out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
                out.write(answer(String.valueOf(in.readLine())));
                out.flush();
            } catch (IOException e) {
                System.err.println("Node stand-in: " + e);
            }
        }
    }

    static String answer(String command) {
        int space = command.indexOf(' ');
        String verb = space < 0 ? command : command.substring(0, space);
        String argument = space < 0 ? "" : command.substring(space + 1);
        if (verb.equals("RUN")) {
            return "OK Job " + argument + " started\n";
        }
        if (verb.equals("STOP")) {
            return "OK Job " + argument + " stopped\n";
        }
        if (!verb.equals("LIST")) {
            return "ERR Unknown command " + verb + "\n";
        }
        File[] files = argument.length() == 0 ? File.listRoots() : new File(argument).listFiles();
        if (files == null) {
            return "ERR The directory " + argument + " does not exist or cannot be read\n";
        }
        Arrays.sort(files);
        StringBuilder sb = new StringBuilder("OK\n");
        for (File file : files) {
            if (file.isDirectory()) {
                String name = file.getName().length() == 0 ? file.getPath() : file.getName();
                sb.append(name).append('\t').append(file.getAbsolutePath()).append('\n');
            }
        }
        return sb.toString();
    }
}
