/*
 * Handles /luckyhours. For a sender with luckyhours.admin, "reload" rereads the lang file, config
 * and actions.yml and rebuilds the action lists. Tab completion offers only "reload", and only as
 * the first argument.
 */
package com.caltevia.luckyHours.commands;

import com.caltevia.luckyHours.LuckyHours;
import com.caltevia.luckyHours.LuckyManager;
import com.caltevia.luckyHours.storage.ActionLoader;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class LuckCommands implements CommandExecutor, TabCompleter {
    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
        if(cmd.getName().equalsIgnoreCase("luckyhours")) {
            if(cs.hasPermission("luckyhours.admin")) {
                if(args.length == 1) {
                    if(args[0].equalsIgnoreCase("reload")) {
                        LuckyHours.getPlugin().getLangStorage().reload();
                        // Both lists are emptied before reloading so the old entries are not kept
                        // alongside the new ones. Running actions are dropped without an onStop
                        // broadcast, and any still in their window start again, with onStart, on
                        // the next scheduler pass.
                        LuckyManager.allActions.clear();
                        LuckyManager.activeActions.clear();
                        LuckyHours.getPlugin().getConfigStorage().load();
                        new ActionLoader().load();
                        cs.sendMessage(LuckyHours.getPlugin().getLangStorage().prefix("plugin.reload"));
                    }
                }

            }
        }



        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender cs, Command cmd, String label, String[] args) {

        return args.length == 1 ? List.of("reload") : List.of();
    }
}
