/*
 * Runs once at enable time. It builds the two managers into fields first, and the command
 * executors reach those fields through the getters below. It then binds one executor object to
 * each group of related command names, so sethome, home and delhome all reach the same HomeCommand
 * instance and are told apart by the Command passed in.
 */
package me.zallefen.mamix;

import me.zallefen.mamix.commands.BackCommand;
import me.zallefen.mamix.commands.HomeCommand;
import me.zallefen.mamix.commands.SpawnCommand;
import me.zallefen.mamix.commands.TpaCommand;
import me.zallefen.mamix.managers.DataManager;
import me.zallefen.mamix.managers.TpaManager;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class: creates the managers and sets the executor of each command.
 */
public class MamiX extends JavaPlugin {
    private DataManager dataManager;
    private TpaManager tpaManager;
    
    @Override
    public void onEnable() {
        dataManager = new DataManager(this);
        tpaManager = new TpaManager(this);
        
        HomeCommand homeCommand = new HomeCommand(this);
        // Every name used here must be declared under commands in plugin.yml; otherwise getCommand
        // gives null and onEnable fails with a NullPointerException.
        getCommand("sethome").setExecutor(homeCommand);
        getCommand("home").setExecutor(homeCommand);
        getCommand("delhome").setExecutor(homeCommand);
        
        SpawnCommand spawnCommand = new SpawnCommand(this);
        getCommand("setspawn").setExecutor(spawnCommand);
        getCommand("spawn").setExecutor(spawnCommand);
        
        getCommand("back").setExecutor(new BackCommand(this));
        
        TpaCommand tpaCommand = new TpaCommand(this);
        getCommand("tpa").setExecutor(tpaCommand);
        getCommand("tpaccept").setExecutor(tpaCommand);
        getCommand("tpdeny").setExecutor(tpaCommand);
    }
    
    public DataManager getDataManager() {
        return dataManager;
    }
    
    public TpaManager getTpaManager() {
        return tpaManager;
    }
}
