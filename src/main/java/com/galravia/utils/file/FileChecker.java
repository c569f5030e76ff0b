/*
 * Backs one YAML file with an insertion-ordered map of default values that subclasses register in
 * needle(). Each constructor creates the file if it is missing, loads it and runs checkStorage.
 * checkStorage replaces each default with the value found in the file and writes absent keys, and
 * on newer servers their comments, back to disk. Getters read only from the in-memory map,
 * applying MinecraftColor.format and placeholder replacement to strings. setParam writes through
 * to both the map and the file. needle() is called from this constructor, before any subclass
 * field initialisers have run.
 */
package com.galravia.utils.file;

import com.galravia.Liba;
import com.galravia.utils.MinecraftColor;
import com.galravia.utils.coreversion.VersionValidator;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class FileChecker {

    /**
     * Holds defaults from needle() until checkStorage overwrites them with file values.
     * LinkedHashMap keeps registration order, so missing keys are written to the file in that
     * order.
     */
    HashMap<String, Object> objectHashMap;
    YamlConfiguration config;
    File f;

    String filedir;

    String header;

    /**
     * Comment lines per key, written only by checkStorage's reflective setComments path.
     */
    HashMap<String,List<String>> commentsMap;

    public FileChecker(String filedir){
        objectHashMap = new LinkedHashMap<>();
        commentsMap = new LinkedHashMap<>();
        this.filedir = filedir;
        loadFile(filedir);
        checkStorage();
    }

    /**
     * header is assigned before loadFile, because loadFile writes the header only when it is
     * non-null.
     */
    public FileChecker(String filedir, String header){
        objectHashMap = new LinkedHashMap<>();
        commentsMap = new LinkedHashMap<>();
        this.filedir = filedir;
        this.header = header;
        loadFile(filedir);
        checkStorage();
    }

    public void loadFile(String filedir){
        f = new File(filedir);
        // Creates missing parent directories and an empty file so that loadConfiguration always
        // has a file to read.
        if(!f.exists()){
            if(!f.getParentFile().exists()){
                f.getParentFile().mkdirs();
            }
            try {
                f.createNewFile();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        config = YamlConfiguration.loadConfiguration(f);
        // With the one-argument constructor header is still null here, so nothing is saved;
        // otherwise the header is saved on every load.
        if(header!=null){
            config.options().header(header);
            try {
                config.save(f);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Placeholders are literal substrings replaced in map order before colour formatting, e.g. "Hi
     * %p" with {"%p" -> "Alex"} becomes "Hi Alex". Returns null for a missing key or a value that
     * is not a String.
     */
    public String getFormatted(String key, Map<String, String> placeholders){
        Object object = objectHashMap.get(key);
        if (object instanceof String string) {
            for (Map.Entry<String, String> entry : placeholders.entrySet()) {
                String placeholder = entry.getKey();
                String value = entry.getValue();
                string = string.replace(placeholder, value );
            }

            return MinecraftColor.format(string);
        }
        return null;
    }

    // Наследники регистрируют здесь параметры по умолчанию через addParam
    public abstract void needle();

    /**
     * checkStorage calls needle() again first, so a key deleted from the file gets its default
     * back and is written to disk. The header is not reapplied.
     */
    public void reload(){
        config = YamlConfiguration.loadConfiguration(f);
        checkStorage();
    }

    public void addParam(String key, Object o){
        objectHashMap.put(key, o);
    }

    public void addParam(String key, Object o, String... comments){
        objectHashMap.put(key, o);
        commentsMap.put(key,Arrays.asList(comments));
    }

    /**
     * Only keys registered in needle() can be set; an unknown key returns false and leaves both
     * the map and the file untouched. Each successful call saves the file.
     */
    public boolean setParam(String key, Object o){
        if(objectHashMap.containsKey(key)){
            config.set(key,o);
            objectHashMap.put(key, o);
            try {
                config.save(f);
                return true;
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }else{
            return false;
        }
    }

    /**
     * The stored value must be a Double. YAML 5 loads as an Integer and this cast then throws, so
     * write 5.0 in the file.
     */
    public double getDouble(String key){
        return (double) objectHashMap.get(key);
    }

    public String getString(String key){
        Object o = objectHashMap.get(key);
        if(o instanceof String string){
            string = MinecraftColor.format(string);
            return string;
        }
        return null;
    }

    /**
     * Wraps a single string in a one-element list, formats each entry of a list, and returns an
     * empty list for any other type.
     */
    public List<String> getStringOrList(String key) {
        List<String> strings = new ArrayList<>();
        if (objectHashMap.get(key) instanceof String) {
            strings.add(getString(key));
        }
        if (objectHashMap.get(key) instanceof List<?>) {
            strings.addAll((Collection<? extends String>) getParamList(key));
        }
        return strings;
    }

    /**
     * Unlike getParamList, non-String entries in a list are skipped here instead of being cast.
     */
    public List<String> getStringOrList(String key,Map<String, String> placeholders){
        List<String> result = new ArrayList<>();
        Object raw = objectHashMap.get(key);

        if (raw instanceof String singleLine) {
            result.add(applyFormatting(singleLine, placeholders));
        }

        if (raw instanceof List<?> list) {
            for (Object line : list) {
                if (line instanceof String str) {
                    result.add(applyFormatting(str, placeholders));
                }
            }
        }

        return result;
    }

    /**
     * A placeholder whose value is null is skipped, so its key stays in the text unchanged.
     */
    private String applyFormatting(String input, Map<String, String> placeholders) {
        for (Map.Entry<String, String> entry : placeholders.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (value != null) {
                input = input.replace(key, value);
            }
        }
        return MinecraftColor.format(input);
    }

    /**
     * Every element must be a String or the cast throws. Returns null when the value is not a
     * list.
     */
    public List<?> getParamList(String key){
        Object o = objectHashMap.get(key);
        List<String> strings = new ArrayList<>();
        if(o instanceof List<?> list){
            for(int i = 0;i< list.size();i ++){
                String string = (String)list.get(i);
                string = MinecraftColor.format(string);
                strings.add(i,string);
            }
            return strings;
        }
        return null;
    }

    /**
     * Formats string values and string-list values in place through Map.Entry.setValue on the
     * fresh HashMap; values of other types pass through unchanged.
     */
    public <K, V> Map<K, V> getMap(String key, Class<K> keyClass, Class<V> valueClass) {
        Object obj = objectHashMap.get(key);
        Map<K, V> map = getKvMap(keyClass, valueClass, obj);

        for (Map.Entry<K, V> item : map.entrySet()) {
            if (item.getValue() instanceof String) {
                String string = (String) item.getValue();
                string = MinecraftColor.format(string);
                item.setValue((V) string);

            }

            if (item.getValue() instanceof List<?>) {
                List<String> strings = new ArrayList<>();
                List<?> list = (List<?>) item.getValue();
                for (int i = 0; i < list.size(); i++) {
                    String string = (String) list.get(i);
                    string = MinecraftColor.format(string);
                    strings.add(i, string);
                }
                item.setValue((V) strings);
            }
        }
        return map;
    }


    private <K, V> Map<K, V> getKvMap(Class<K> keyClass, Class<V> valueClass, Object obj) {
        Map<K, V> map = new HashMap<>();
        // Only a ConfigurationSection yields entries, and only its direct children
        // (getKeys(false)); any other value gives an empty map.
        if (obj instanceof ConfigurationSection section) {
            for (String subKey : section.getKeys(false)) {
                Object value = section.get(subKey);
                // keyClass must accept a String and valueClass every child value, otherwise
                // Class.cast throws ClassCastException.
                K keyCasted = keyClass.cast(subKey);
                V valueCasted = valueClass.cast(value);
                map.put(keyCasted, valueCasted);
            }
        }
        return map;
    }

    public boolean getBool(String key){
        // Unboxing a missing key's null throws NullPointerException; the same holds for getInt.
        boolean bool = (boolean) objectHashMap.get(key);
        return bool;
    }

    public int getInt(String key){
        int intvalue = (int)objectHashMap.get(key);
        return intvalue;
    }

    @Override
    public String toString(){
        String string = "";
        for (Map.Entry<String, Object> entry : objectHashMap.entrySet()){
            string = string + entry.getKey() + " " + entry.getValue().toString() + "\n";
        }
        return string;
    }

    public void checkStorage(){
        // needle() must run first so the map holds every default before it is compared with the
        // file.
        needle();
        boolean changed = false;

        for (Map.Entry<String, Object> entry : objectHashMap.entrySet()){
            if(config.contains(entry.getKey())){
                Object object = config.get(entry.getKey());
                // Putting a value for an existing key is not a structural change to the
                // LinkedHashMap, so iteration over entrySet continues safely.
                objectHashMap.put(entry.getKey(),object);
            }else{
                // changed collects every addition so the file is saved once at the end, not once
                // per key.
                changed = true;
                config.set(entry.getKey(),entry.getValue());
            }
        }

        for(Map.Entry<String, List<String>> entry : commentsMap.entrySet()){
            // The comments API is reached by reflection and only after the version check, so this
            // class still loads on servers whose YamlConfiguration lacks getComments and
            // setComments.
            if(VersionValidator.check("1.17.2", VersionValidator.EventTime.AFTER, Liba.getPlugin())){
                try {
                    // Получаем метод getComments
                    Method getCommentsMethod = config.getClass().getMethod("getComments", String.class);
                    // Вызываем метод
                    List<String> comments = (List<String>) getCommentsMethod.invoke(config, entry.getKey());

                    // Comments already present in the file are kept; only keys without comments
                    // get the registered lines.
                    if (comments.isEmpty()) {
                        Method setCommentsMethod = config.getClass().getMethod("setComments", String.class, List.class);
                        setCommentsMethod.invoke(config, entry.getKey(), entry.getValue());
                        changed = true;
                    }
                } catch (Exception e) {
                    throw new RuntimeException("Ошибка при установке комментария в конфигурацию.", e);
                }
            }
        }


        // The file is saved only when a key or comment was added, so an unchanged file is not
        // rewritten.
        if(changed){
            try {
                config.save(f);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public String getFiledir() {
        return filedir;
    }

    public YamlConfiguration getConfig() {
        return config;
    }
}
