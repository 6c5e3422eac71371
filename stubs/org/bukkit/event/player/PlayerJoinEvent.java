// Bukkit API stand-in.
package org.bukkit.event.player;

public class PlayerJoinEvent extends PlayerEvent {
    public void setJoinMessage(String joinMessage){
        message = joinMessage;
    }
}
