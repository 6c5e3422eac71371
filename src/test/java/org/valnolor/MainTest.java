/*
 * Runs the plug-in that plugin.yml names through the Server stub, with the test itself as sender:
 * permissions decides what hasPermission grants and sent records each reply. Each test gets a
 * fresh TemporaryFolder as its plugins folder.
 */
package org.valnolor;

import static org.junit.Assert.assertEquals;

import java.util.*;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest implements CommandSender {
    /**
     * Compared exactly, so the § colour prefix is part of the expected text.
     */
    static final String REFUSAL = "\u00a74You have no permission to do that";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Reassigned between dispatches to change what the sender holds.
     */
    List<String> permissions = List.of("joinquit.command");
    List<String> sent = new ArrayList<>();

    public boolean hasPermission(String permission){
        return permissions.contains(permission);
    }

    public void sendMessage(String message){
        sent.add(message);
    }

    @Test
    public void helpNeedsBothPermissions() throws Exception {
        Server server = new Server(folder.getRoot());
        server.dispatch(this, "joinquit help");
        permissions = List.of();
        server.dispatch(this, "joinquit help");
        permissions = List.of("joinquit.command", "joinquit.help");
        server.dispatch(this, "joinquit help");
        assertEquals(List.of(REFUSAL, REFUSAL), sent.subList(0, 2));
        assertEquals(9, sent.size());
    }

    @Test
    public void joinAndQuitShowTheConfiguredMessagesThatCommandsSet() throws Exception {
        permissions = List.of("joinquit.command", "joinquit.join", "joinquit.server");
        Server server = new Server(folder.getRoot());
        server.dispatch(this, "joinquit join &b%player% is on %server%");
        server.dispatch(this, "joinquit server Lobby");
        server.dispatch(this, "joinquit quit bye");
        // A new Server loads a new plug-in over the same folder, so the lines below exercise what
        // the commands above left there.
        server = new Server(folder.getRoot());
        server.dispatch(this, "join Steve");
        server.dispatch(this, "quit Alex");
        // Index 2 is the refused quit command, because joinquit.quit isn't held, so Alex gets the
        // quit text already configured rather than bye.
        assertEquals(List.of(REFUSAL, "\u00a7bSteve is on Lobby", "\u00a7eAlex left Lobby"), sent.subList(2, 5));
    }
}
