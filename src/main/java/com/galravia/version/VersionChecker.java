/*
 * Asks a remote HTTP endpoint for the latest version of a resource id and compares it with the
 * plugin's declared version. On a mismatch it stores the reported version, sets needupdate and
 * logs a console notice on the main thread. It holds two templates with {your} and {latest}
 * placeholders: a JSON chat message and an ANSI-coloured console text. The request is sent
 * asynchronously from the constructor, so needupdate and latestversion stay unset until the
 * response arrives.
 */
package com.galravia.version;

import com.google.gson.Gson;
import com.galravia.Liba;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.bukkit.Bukkit;

public class VersionChecker {

    /**
     * A JVM system property can override the base URL; the resource id is appended to it, so id 42
     * requests the base followed by "42".
     */
    private String apiurl = System.getProperty("versiona.api", "https://api.versiona.example/api/rs/getversion/");
    private int resourceId;
    private String message;
    private String latestversion;
    private String serverMessage;

    private boolean needupdate;

    public VersionChecker(int id, String site) {
        this.resourceId = id;
        // A JSON text-component array whose final part opens site when clicked; getMessage fills
        // in both versions.
        this.message = "[  " +
                "{\"text\":\"Plugin \",\"bold\":true,\"color\":\"gold\"},"+
                "{\"text\":\"[\",\"bold\":true,\"color\":\"gray\"},"+
                "{\"text\":\"" + Liba.getPlugin().getName() + "\",\"bold\":true,\"color\":\"aqua\"},"+
                "{\"text\":\"]\",\"bold\":true,\"color\":\"gray\"},"+
                "{\"text\":\" Update Available\\n\",\"bold\":true,\"color\":\"gold\"},"+
                "  {\"text\":\"Your version: \",\"color\":\"gray\"},"+
                "  {\"text\":\"{your}\",\"color\":\"red\",\"bold\":true},"+
                "  {\"text\":\" | Latest: \",\"color\":\"gray\"},"+
                "  {\"text\":\"{latest}\\n\",\"color\":\"green\",\"bold\":true},"+
                "  {\"text\":\"Download: \",\"color\":\"gray\"},"+
                "  {\"text\":\"[Click Here]\",\"color\":\"aqua\",\"underlined\":true,\"click_event\":{\"action\":\"open_url\",\"url\":\"" + site + "\"}}"+
                "]";
        // Plain console variant using ANSI colour escapes and tabs, ending with a reset so later
        // log lines keep their default colour.
        this.serverMessage = "\n\t\u001B[33mPlugin \u001B[90m[\u001B[36m" + Liba.getPlugin().getName() + "\u001B[90m]" +
                " \u001B[33mUpdate Available\n\t\u001B[90mYour version: \u001B[31m{your} \u001B[90m| Latest: \u001B[32m{latest}\n\t\u001B[90mDownload: \u001B[36m" + site + "\u001B[0m";

        // Starts the request immediately; the constructor returns before any answer is known.
        checkVersion();
    }


    /**
     * Meaningful only after checkVersion has recorded a differing version in latestversion.
     */
    public String getMessage(){
        return message.replace("{your}", Liba.getPlugin().getDescription().getVersion()).
                replace("{latest}", latestversion);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getServerMessage() {
        return serverMessage.replace("{your}", Liba.getPlugin().getDescription().getVersion()).
                replace("{latest}", latestversion);
    }

    public void checkVersion() {
        HttpClient client = HttpClient.newHttpClient();
        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(apiurl + resourceId))
                .POST(HttpRequest.BodyPublishers.noBody())
                .build();

        // The callback runs on the HttpClient's executor thread, not on the server thread.
        client.sendAsync(request, HttpResponse.BodyHandlers.ofString())
                .thenAccept(response -> {
                    Gson gson = new Gson();
                    try {

                         // The body must be a JSON string, e.g. "\"1.2.0\"" parses to 1.2.0.
                         String version = gson.fromJson(response.body(), String.class);

                        // Plain string inequality, so any differing version, older or newer,
                        // counts as an update.
                        if (!Liba.getPlugin().getDescription().getVersion().equals(version)) {
                            latestversion = version;
                            setNeedupdate(true);

                            // Logging is scheduled through runTask so it happens on the server's
                            // main thread.
                            Bukkit.getScheduler().runTask(Liba.getPlugin(), () -> {
                                Bukkit.getLogger().info(getServerMessage());
                            });
                        }
                    } catch (Exception e) {
                        // A parse failure is only logged, and needupdate keeps its previous value.
                        Bukkit.getLogger().warning("Error parsing version from Versiona server");
                    }
                })
                .exceptionally(ex -> {
                    // Network and request failures are logged, and returning null completes the
                    // future without rethrowing.
                    Bukkit.getLogger().warning("Error retrieving version from Versiona server: " + ex.getMessage());
                    return null;
                });
    }

    public boolean isNeedupdate() {
        // Reads false until an asynchronous response reports a differing version.
        return needupdate;
    }

    public void setNeedupdate(boolean needupdate) {
        this.needupdate = needupdate;
    }
}
