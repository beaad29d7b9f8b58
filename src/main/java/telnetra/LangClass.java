/*
 * Defines three static loaders that each put the same 29 keys into telnetra_2.messages, with texts
 * in English, German or a pirate-styled German. telnetra_2.loadLanguage picks one of them from its
 * isLanguage value. It runs on enable and after a /changelanguage switch, so a loader runs once
 * per switch rather than once per message. The texts carry no colour codes, because onCommand puts
 * a ChatColor in front of each. Some texts are meant to be joined with a player name or permission
 * name on one side.
 */
package telnetra;

/**
 * Fills the shared message table telnetra_2.messages with one language's texts. Each loader writes
 * the same set of keys, so switching language overwrites every entry in place and no text from the
 * previous language is left behind. A key added to one loader must be added to all three, or it
 * keeps the previous language's text.
 */
public class LangClass {

	/**
	 * Chosen when isLanguage is "enUS". That is also the field's starting value, so a fresh
	 * install with no config folder shows these texts. Calling it again just overwrites the same
	 * keys with the same values.
	 */
	static void loadLanguageUS() {
		// English Language Support
        telnetra_2.messages.put("tiheader", "<===== ExplosionBlock =====>");
        // /tntinfo sends tiLine1 to tiLine9 in gray, one chat line each, and asks for exactly
        // these nine keys. A tenth line would never be shown unless onCommand also sends it.
        telnetra_2.messages.put("tiLine1", "This is a Plugin to Block TNT from Using it");
        telnetra_2.messages.put("tiLine2", "Only Commands you can enter are:");
        telnetra_2.messages.put("tiLine3", "'/tntversion' to get the version-number");
        telnetra_2.messages.put("tiLine4", "'/killplayer <playername>' kills a Player");
        telnetra_2.messages.put("tiLine5", "'/reload' restarts the server");
        telnetra_2.messages.put("tiLine6", "'/toggleTNT' to toggle if TnT is forbidden or not");
        telnetra_2.messages.put("tiLine7", "'/togglecreeper' of '/tc' to toggle Creeper Damage");
        telnetra_2.messages.put("tiLine8", "'/changelanguage <lang>' to change the Language!");
        telnetra_2.messages.put("tiLine9", "'/setTnTPermission <player> <perm>' to give a player permission");
        // Sent in red to a console or other non-player that runs /tntinfo or /tntversion; those
        // commands then return false.
        telnetra_2.messages.put("tiNoPlayer", "You must be a player!");
        // PosLang and the three lines after it are listed when /changelanguage gets anything but
        // one argument. The quoted argument in each line is what onCommand compares, ignoring
        // case, so "ger" or "EN" also switch the language.
        telnetra_2.messages.put("PosLang", "Possible Language:");
        telnetra_2.messages.put("Ger", "German -> '/changelanguage Ger'");
        telnetra_2.messages.put("En", "English -> '/changelanguage En'");
        telnetra_2.messages.put("Pir", "Pirat -> '/changelanguage Pir'");
        // Appended after the typed name and a space, so /killplayer with an offline name shows
        // "<name> is not currently online." in red.
        telnetra_2.messages.put("isNotOnline", "is not currently online.");
        telnetra_2.messages.put("NoPerm", "You dont have the Permission to do that!");
        // The 10 seconds matches the 200-tick delay that /stopServer schedules before shutdown, at
        // the normal 20 ticks per second.
        telnetra_2.messages.put("ShutdownServer", "The Server is shutdown in 10sec! Please leave the Server now!");
        telnetra_2.messages.put("BlockerOn", "The Plugin is now enabled! Have Fun!");
        telnetra_2.messages.put("BlockerOff", "The Plugin is now disabeled! Have Fun!");
        telnetra_2.messages.put("ConsoleDoThat", "Your command will be executed by the Console!");
        // ExplosionOn is sent when /togglecreeper sets isExplosionOn to true, which sets
        // mobGriefing to false in every world; ExplosionOff covers the reverse. The texts
        // therefore report the game rule's new value, which is the opposite of the flag.
        telnetra_2.messages.put("ExplosionOn", "mobGriefing is now 'false'");
        telnetra_2.messages.put("ExplosionOff", "mobGriefing is now 'true'");
        // hasPerm follows the target's name and a space. getPerm ends with a space because
        // onCommand appends the granted permission directly, as in "You have been granted
        // Permission: tntinfo".
        telnetra_2.messages.put("hasPerm", "has already this Permission!");
        telnetra_2.messages.put("getPerm", "You have been granted Permission: ");
        telnetra_2.messages.put("setPerm", "You set the Permission to the Player!");
        // PermLine1 to PermLine3 are printed in red under the usage text whenever
        // /setTnTPermission does not grant. The two name lists are left untranslated in every
        // loader.
        telnetra_2.messages.put("PermLine1", "The following Permissions are accessible:");
        telnetra_2.messages.put("PermLine2", "tntinfo, tntversion, killplayer, stopServer, toggleTNT");
        telnetra_2.messages.put("PermLine3", "togglecreeper, changelanguage, setTnTPermission");
	}

	/**
	 * Chosen when isLanguage is "gerDE", which /changelanguage Ger sets and saves before loading.
	 */
	static void loadLanguageDE() {	
		//German Support
        telnetra_2.messages.put("tiheader", "<===== ExplosionBlock =====>");
        telnetra_2.messages.put("tiLine1", "Dieses Plugin hindert die Spieler TnT zu benutzen");
        telnetra_2.messages.put("tiLine2", "Die einzigen Befehle die es im Moment gibt");
        telnetra_2.messages.put("tiLine3", "'/tntversion' zeigt dir die Versionsnummer an");
        telnetra_2.messages.put("tiLine4", "'/killplayer <playername>' Tötet ein Spieler");
        telnetra_2.messages.put("tiLine5", "'/stopserver' Schaltet den Server ab");
        telnetra_2.messages.put("tiLine6", "'/toggleTnT' Schaltet den Schutz gegen TNT an oder aus");
        telnetra_2.messages.put("tiLine7", "'/togglecreeper' Schaltet den Schutz für die Welt gegen Creeper an oder aus");
        telnetra_2.messages.put("tiLine8", "'/changelanguage <lang>' Um die Sprache des Plugin zu verändern!");
        telnetra_2.messages.put("tiLine9", "'/setTnTPermission <player> <perm>' gib einem Spieler permission");
        telnetra_2.messages.put("tiNoPlayer", "Du must ein Spieler sein!");
        telnetra_2.messages.put("PosLang", "Mögliche Sprachen sind:");
        telnetra_2.messages.put("Ger", "German -> '/changelanguage Ger'");
        telnetra_2.messages.put("En", "English -> '/changelanguage En'");
        telnetra_2.messages.put("Pir", "Pirat -> '/changelanguage Pir'");
        telnetra_2.messages.put("isNotOnline", "ist gerade nicht online!");
        telnetra_2.messages.put("NoPerm", "Du hast keine Berechtigung!");
        telnetra_2.messages.put("ShutdownServer", "Der Server fährt in 10sec runter! Bitte verlasst ihn nun!");
        telnetra_2.messages.put("BlockerOn", "Der Schutz ist nun aktiviert! Habt Spaß");
        telnetra_2.messages.put("BlockerOff", "Der Schutz ist nun deaktiviert! Habt euer Vergnügen!");
        telnetra_2.messages.put("ConsoleDoThat", "Die Konsole führt den Befehl aus!");
        telnetra_2.messages.put("ExplosionOn", "Der Schutz vor mobGriefing ist nun deaktiviert!");
        telnetra_2.messages.put("ExplosionOff", "Der Schutz vor mobGriefing ist nun aktiviert!");
        telnetra_2.messages.put("hasPerm", "besitzt schon diese Permission!");
        telnetra_2.messages.put("getPerm", "Du hast folgende Permission bekommen: ");
        telnetra_2.messages.put("setPerm", "Du hast die Permission erfolgreich gesetzt.");
        telnetra_2.messages.put("PermLine1", "Die Folgenden Permission können vergeben werden:");
        telnetra_2.messages.put("PermLine2", "tntinfo, tntversion, killplayer, stopServer, toggleTNT");
        telnetra_2.messages.put("PermLine3", "togglecreeper, changelanguage, setTnTPermission");

	}

	/**
	 * Chosen when isLanguage is "pirPir", which /changelanguage Pir sets; its key set matches the
	 * other two loaders.
	 */
	static void loadLanguagePir() {	
		// Pirat Support
        telnetra_2.messages.put("tiheader", "<===== ExplosionBlock =====>");
        telnetra_2.messages.put("tiLine1", "Arrh hindert dich TnT zu nutzen");
        telnetra_2.messages.put("tiLine2", "Es gibt nicht viel zu tun Arr");
        telnetra_2.messages.put("tiLine3", "'/tntversion' die Versionsnummer Kaptain");
        telnetra_2.messages.put("tiLine4", "'/killplayer <playername>' Von der Planke in sein Tod");
        telnetra_2.messages.put("tiLine5", "'/stopserver' Arr schlafen gehen");
        telnetra_2.messages.put("tiLine6", "'/toggleTnT' Feuerbereit oder nicht Kaptain");
        telnetra_2.messages.put("tiLine7", "'/togglecreeper' Sprengen oder nicht Kommandant");
        telnetra_2.messages.put("tiLine8", "'/changelanguage <lang>' Arr reden in other Speak!");
        telnetra_2.messages.put("tiLine9", "'/setTnTPermission <player> <perm>' Arr Beförderung");
        telnetra_2.messages.put("tiNoPlayer", "Kaptain blinder Passagier?!");
        telnetra_2.messages.put("PosLang", "Alle Sprrrrachen to choose");
        telnetra_2.messages.put("Ger", "German -> '/changelanguage Ger'");
        telnetra_2.messages.put("En", "English -> '/changelanguage En'");
        telnetra_2.messages.put("Pir", "Pirate -> '/changelanguage Pir'");
        telnetra_2.messages.put("isNotOnline", "Arr der schläft Kaptain");
        telnetra_2.messages.put("NoPerm", "Du bist nur ein Lumpenjunge");
        telnetra_2.messages.put("ShutdownServer", "Arr Schiff geht in 10sec unter Kaptain! Schnell raus hier!!");
        telnetra_2.messages.put("BlockerOn", "Unsere Schilde sind aktive!");
        telnetra_2.messages.put("BlockerOff", "Unsere Schilde sind zerstört");
        telnetra_2.messages.put("ConsoleDoThat", "Der Kaptain sagt das Kommando!");
        telnetra_2.messages.put("ExplosionOn", "Man kann uns beklauen");
        telnetra_2.messages.put("ExplosionOff", "Nun sind unsere Rohstoffe sicher");
        telnetra_2.messages.put("hasPerm", "ist schon auf diesem Rang!");
        telnetra_2.messages.put("getPerm", "Du wurdest mit folgendem Rang befördert: ");
        telnetra_2.messages.put("setPerm", "Kaptain, sie hast ihn erfolgreich promoted.");
        telnetra_2.messages.put("PermLine1", "Es gibt folgende Ränge Kaptain:");
        telnetra_2.messages.put("PermLine2", "tntinfo, tntversion, killplayer, stopServer, toggleTNT");
        telnetra_2.messages.put("PermLine3", "togglecreeper, changelanguage, setTnTPermission");

	}

}
