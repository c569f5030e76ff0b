/*
 * FileChecker for a menu file, whose needle() does nothing.
 */
package com.galravia.menu.tmenu;

import com.galravia.utils.file.FileChecker;

public class MenuChecker extends FileChecker {
    public MenuChecker(String filedir) {
        super(filedir);
    }

    @Override
    public void needle(){

    }
}
