/*
 * Lang texts kept in the file path given at construction. needle lists each key with its text, and
 * prefix puts plugin.prefix in front of a looked-up text.
 */
package com.caltevia.luckyHours.storage;

import com.galravia.utils.file.FileChecker;

public class LangStorage extends FileChecker {
    public LangStorage(String fileDir) {
        super(fileDir);
    }

    @Override
    public void needle() {
        addParam("plugin.prefix", "&6[&eLuckyHours&6] ");
        addParam("plugin.reload", "&aPlugin Reloaded!");

        addParam("action.multiplier.enabled", "&aThe experience bonus &ex{multiplier} &ahas been activated!");
        addParam("action.multiplier.disabled", "&cThe experience bonus &ex{multiplier} &chas been disabled!");
    }


    /**
     * With the default texts, prefix("plugin.reload") gives "&6[&eLuckyHours&6] &aPlugin
     * Reloaded!".
     */
    public String prefix(String str) {
        return getString("plugin.prefix") + getString(str);
    }
}
