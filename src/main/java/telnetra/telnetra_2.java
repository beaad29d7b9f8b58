/*
 * Runs the plugin's lifecycle and chat commands on a Bukkit server. onEnable sets keepInventory in
 * every world, then either reads config.yml or writes the current defaults, registers the two
 * listeners and fills messages through loadLanguage. That last step must follow loadConfig so the
 * saved language is used. onCommand matches command names ignoring case, checks op status or
 * permissions, sends texts from messages and flips the static toggles, calling saveConf after each
 * change. onDisable saves again, so config.yml keeps the latest toggles and language.
 */
package telnetra;

import java.io.File;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class. It keeps the toggles and language choice that are saved under "telnetra.*"
 * in config.yml, and holds the current language's texts in messages.
 */
public class telnetra_2 extends JavaPlugin {

	// Global Vars
	static String version = "0.3 Beta";

	/**
	 * /toggleTNT flips isChecked and /togglecreeper flips isExplosionOn. Both start true and are
	 * replaced by the saved values when the config folder exists. When isExplosionOn is true,
	 * mobGriefing is set to false.
	 */
	static Boolean isChecked = true;
	static Boolean isExplosionOn = true;

	/**
	 * Expected to be "enUS", "gerDE" or "pirPir". Any other value makes loadLanguage leave messages
	 * unchanged.
	 */
	String isLanguage = "enUS";

	Material tntmat = Material.TNT;

    /**
     * Static and shared with LangClass, which writes it; it stays empty until loadLanguage runs.
     * For a missing key, get returns null, which string concatenation prints as "null".
     */
    static HashMap<String, String> messages = new HashMap<String, String>();

	@Override
    public void onEnable() {
        super.onEnable();
        // Runs on every enable, over every loaded world; this rule is not stored in config.yml.
        for (World world : this.getServer().getWorlds()) {
            world.setGameRuleValue("keepInventory", "true");
        }

        // The relative path is resolved against the server's working directory. Only whether this
        // folder exists decides between reading and writing. If it is absent, saveConf writes the
        // field defaults true, true, "enUS" and "0.3 Beta".
        File file = new File("plugins/ExplosionBlock");
        if (file.exists()) {
            loadConfig();
            new PlayerListener(this);
            new BlockListener(this);
            loadLanguage();
        } else {
            saveConf();
            new PlayerListener(this);
            new BlockListener(this);
            loadLanguage();
        }
    }

    // Config stuff
	public void loadConfig() {
        this.getConfig().options().header("Here, Data will saved. Attention, don't change something if you dont know what you do!");

        // With Bukkit's usual defaults, a missing boolean key reads as false and a missing string
        // key as null. A null isLanguage leaves messages empty, because loadLanguage matches no
        // value. The saved version also replaces the version literal, so /tntversion reports
        // whatever config.yml holds.
        this.isChecked = this.getConfig().getBoolean("telnetra.isChecked");
        this.isExplosionOn = this.getConfig().getBoolean("telnetra.isExplosionOn");
        this.isLanguage = this.getConfig().getString("telnetra.isLanguage");
        this.version = this.getConfig().getString("telnetra.version");
        System.out.println("[ExplosionBlock] Succefully (re)load config.yml");
	}

	public void saveConf() {

        this.getConfig().options().header("Here, Data will saved. Attention, don't change something if you dont know what you do!");
        // All four values are written together, and saveConfig writes the file at once, so each
        // toggle or language change is on disk when its command returns.
        this.getConfig().set("telnetra.isChecked", isChecked);
        this.getConfig().set("telnetra.isExplosionOn", isExplosionOn);
        this.getConfig().set("telnetra.isLanguage", isLanguage);
        this.getConfig().set("telnetra.version", version);

        this.saveConfig();

        System.out.println("[ExplosionBlock] Succefully saved or create config.yml");
	}

	// Language stuff
	public void loadLanguage() {
		// Calling equals on the literal keeps a null isLanguage from throwing; a null value, like
		// any unknown one, changes nothing.
		if("gerDE".equals(this.isLanguage)) {
			LangClass.loadLanguageDE();
		}else if("enUS".equals(this.isLanguage)){
			LangClass.loadLanguageUS();
		}else if("pirPir".equals(this.isLanguage)) {
			LangClass.loadLanguagePir();
		}
	}

    @Override
    public void onDisable() {
        // Saves before the parent's disable so the current toggles and language survive a restart.
        saveConf();
        super.onDisable();
    }

    // Commands here
	@Override
	public boolean onCommand(final CommandSender sender, Command cmd,
			String label, String[] args) {
		// Only players get the help text. For any other sender, returning false also makes Bukkit
		// show the command's usage after the red tiNoPlayer line.
		if (cmd.getName().equalsIgnoreCase("tntinfo")) {
            if (sender instanceof Player) {
                sender.sendMessage(ChatColor.BLUE + messages.get("tiheader"));
                sender.sendMessage(ChatColor.GRAY + messages.get("tiLine1"));
                sender.sendMessage(ChatColor.GRAY + messages.get("tiLine2"));
                sender.sendMessage(ChatColor.GRAY + messages.get("tiLine3"));
                sender.sendMessage(ChatColor.GRAY + messages.get("tiLine4"));
                sender.sendMessage(ChatColor.GRAY + messages.get("tiLine5"));
                sender.sendMessage(ChatColor.GRAY + messages.get("tiLine6"));
                sender.sendMessage(ChatColor.GRAY + messages.get("tiLine7"));
                sender.sendMessage(ChatColor.GRAY + messages.get("tiLine8"));
                sender.sendMessage(ChatColor.GRAY + messages.get("tiLine9"));
                return true;
            } else {
                sender.sendMessage(ChatColor.RED + messages.get("tiNoPlayer"));
                return false;
            }
        }

		if (cmd.getName().equalsIgnoreCase("tntversion")) {
            if (sender instanceof Player) {
                sender.sendMessage(messages.get("tiheader"));
                sender.sendMessage("Version: "+version);
                return true;
            } else {
                sender.sendMessage(ChatColor.RED + messages.get("tiNoPlayer"));
                return false;
            }
        }

		// The target lookup comes before the permission check, so even a sender without rights
		// learns that a name is offline. The kill needs both op status and
		// ExplosionBlock.killPlayer. With a wrong argument count or no permission this block does
		// not return, and control runs on through the later checks to super.onCommand.
		if(cmd.getName().equalsIgnoreCase("killPlayer")){
            if(args.length == 1){
                Player target = sender.getServer().getPlayer(args[0]);
                if (target == null) {
                    sender.sendMessage(ChatColor.RED + args[0] + " " + messages.get("isNotOnline"));
                    return true;
                }else{
                    if((sender.isOp()) && (sender.hasPermission("ExplosionBlock.killPlayer"))){
                        target.setHealth(0.0D);
                        return true;
                    }else{
                        sender.sendMessage(ChatColor.RED + messages.get("NoPerm"));
                    }
                }
            }
        }

		// Only ops pass. The shutdown runs on the main thread 200 ticks later, giving players time
		// to read the broadcast warning. A non-op falls through to super.onCommand.
		if(cmd.getName().equalsIgnoreCase("stopServer")) {
            if((sender.isOp())){
                Bukkit.broadcastMessage(ChatColor.GOLD + messages.get("ShutdownServer"));
                Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
                    @Override
                    public void run() {
                        Bukkit.getServer().shutdown();
                    }
                }, 200L);
                return true;
            }
        }

		if(cmd.getName().equalsIgnoreCase("toggleTNT")) {
            if((sender.isOp())){
                // Each call flips isChecked and saves at once, so the new state survives a restart
                // even without a clean disable.
                if (isChecked == false) {
                    isChecked = true;
                    sender.sendMessage(ChatColor.GOLD + messages.get("BlockerOn"));
                    saveConf();
                    return true;
                }else{
                    isChecked = false;
                    sender.sendMessage(ChatColor.GOLD + messages.get("BlockerOff"));
                    saveConf();
                    return true;
                }
            }
        }

		// Either name works, for ops only. For example, a first /tc after a fresh install turns
		// the flag false and sets mobGriefing to true in every loaded world.
		if((cmd.getName().equalsIgnoreCase("togglecreeper") && sender.isOp()) || (cmd.getName().equalsIgnoreCase("tc") && sender.isOp())){
			if(isExplosionOn == false) {
                sender.sendMessage(ChatColor.BLUE + "" + ChatColor.BOLD +messages.get("ConsoleDoThat"));
                isExplosionOn = true;
                for (World world : this.getServer().getWorlds()) {
                    world.setGameRuleValue("mobGriefing", "false");
                }
                saveConf();
                sender.sendMessage(ChatColor.GOLD + messages.get("ExplosionOn"));
                return true;
            }else{
                sender.sendMessage(ChatColor.BLUE + "" + ChatColor.BOLD +messages.get("ConsoleDoThat"));
                isExplosionOn = false;
                for (World world : this.getServer().getWorlds()) {
                    world.setGameRuleValue("mobGriefing", "true");
                }
                saveConf();
                sender.sendMessage(ChatColor.GOLD + messages.get("ExplosionOff"));
                return true;
            }
		}

		// Ops and holders of the changelanguage permission may switch; both parts of the condition
		// check the same command name.
		if((cmd.getName().equalsIgnoreCase("changeLanguage") && sender.isOp()) || (sender.hasPermission("changelanguage") && cmd.getName().equalsIgnoreCase("changeLanguage"))) {
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("Ger")) {
					// The choice is saved before the messages are reloaded, so the file and messages
					// agree. An unrecognised argument changes nothing but still returns true.
					isLanguage = "gerDE";
					saveConf();
					loadLanguage();
				}else if(args[0].equalsIgnoreCase("En")){
					isLanguage = "enUS";
					saveConf();
					loadLanguage();
				}else if(args[0].equalsIgnoreCase("Pir")) {
					isLanguage = "pirPir";
					saveConf();
					loadLanguage();
				}
				return true;
			} else{
				// With no argument or too many, the options are listed in the language currently
				// loaded.
				sender.sendMessage(ChatColor.RED + messages.get("PosLang"));
				sender.sendMessage(ChatColor.BLUE + messages.get("Ger"));
				sender.sendMessage(ChatColor.BLUE + messages.get("En"));
				sender.sendMessage(ChatColor.BLUE + messages.get("Pir"));
				return true;
			}
		}

		// Needs both the setTnTPermission permission and op status. A non-op holding the
		// permission gets NoPerm, while a sender without the permission skips this block and
		// reaches super.onCommand.
		if(cmd.getName().equalsIgnoreCase("setTnTPermission") && sender.hasPermission("setTnTPermission")) {
            if(!(sender.isOp())){
                sender.sendMessage(ChatColor.RED + messages.get("NoPerm"));
                return true;
            }else {
                if(args.length <= 0) {
                    sender.sendMessage(ChatColor.RED + cmd.getUsage());
                    return true;
                }else {
                    // Finds the first online player whose name equals args[0], ignoring case; if
                    // none does, target stays null and isOnline stays false.
                    Player onlineplayers[] = this.getServer().getOnlinePlayers();
                    Player target = null;
                    Boolean isOnline = false;
                    for (int i = 0; i < onlineplayers.length; i++) {
                        if (onlineplayers[i].getName().equalsIgnoreCase(args[0])) {
                            isOnline = true;
                            target = onlineplayers[i];
                            break;
                        }
                    }

                    // Granting needs exactly two arguments and an online target. addAttachment
                    // gives the permission through this plugin, and it is not saved to config.yml.
                    // If the player already has the permission, only hasPerm is shown.
                    if (args.length == 2 && isOnline == true) {
                        if (Bukkit.getServer().getPlayer(args[0]).hasPermission(args[1])) {
                            sender.sendMessage(ChatColor.RED + target.getName() + " " + messages.get("hasPerm"));
                            return true;
                        }else if (!(Bukkit.getServer().getPlayer(args[0]).hasPermission(args[1]))) {
                            Bukkit.getServer().getPlayer(args[0]).addAttachment(this, args[1], true);
                            target.sendMessage(ChatColor.BLUE + messages.get("getPerm") + args[1]);
                            sender.sendMessage(ChatColor.GOLD + messages.get("setPerm"));
                            return true;
                        }
                    } else {
                        // An offline name gets the not-online line first. The other two branches
                        // show the same usage and permission list, so an online target with one or
                        // three arguments sees identical text.
                        if (isOnline == false) {
                            sender.sendMessage(ChatColor.RED + args[0] + " " + messages.get("isNotOnline"));
                            sender.sendMessage(ChatColor.RED + cmd.getUsage());
                            sender.sendMessage(ChatColor.RED + messages.get("PermLine1"));
                            sender.sendMessage(ChatColor.RED + messages.get("PermLine2"));
                            sender.sendMessage(ChatColor.RED + messages.get("PermLine3"));
                            return true;
                        }else if (args.length != 2) {
                            sender.sendMessage(ChatColor.RED + cmd.getUsage());
                            sender.sendMessage(ChatColor.RED + messages.get("PermLine1"));
                            sender.sendMessage(ChatColor.RED + messages.get("PermLine2"));
                            sender.sendMessage(ChatColor.RED + messages.get("PermLine3"));
                            return true;
                        }else {
                            sender.sendMessage(ChatColor.RED + cmd.getUsage());
                            sender.sendMessage(ChatColor.RED + messages.get("PermLine1"));
                            sender.sendMessage(ChatColor.RED + messages.get("PermLine2"));
                            sender.sendMessage(ChatColor.RED + messages.get("PermLine3"));
                            return true;
                        }
                    }
                }
            }
        }

		// Command names not handled above, and blocks that fall through, end here. JavaPlugin's
		// default returns false, so Bukkit shows the usage text.
		return super.onCommand(sender, cmd, label, args);
	}
}
