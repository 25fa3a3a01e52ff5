/*
 * Shows a small progress window, reads the editor's install path from the ninth line of a settings
 * file in the user's home folder, downloads a new build over that path, then launches it and
 * exits. The operating system name picks both the downloaded file (.dmg or .jar) and the launch
 * command.
 */
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Scanner;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class update {

	public static String path = System.getProperty("user.home") + File.separator + "SmartEditor" + File.separator
			+ "Settings.txt";
	/**
	 * Can be overridden with -Dupdate.url; the file names are appended directly, so the value must
	 * end with a slash.
	 */
	public static String url = System.getProperty("update.url",
			"https://github.com/example-user/SmartEditor.java/blob/master/");

	// Updater for the SmartEditor
	public static void main(String[] args) throws FileNotFoundException {
		// Window
		JFrame frame = new JFrame("SmartEditor Launcher");
		JProgressBar pg = new JProgressBar(0, 100);
		JLabel lab = new JLabel("Progress");
		JPanel pane = new JPanel();
		pane.add(lab);
		pane.add(pg);
		frame.add(pane);
		frame.setSize(130, 40);
		frame.setVisible(true);

		// Read from settings file; the app path is on the ninth line
		Scanner settings = new Scanner(new File(path));
		// Eight lines are skipped; a file shorter than nine lines makes nextLine throw, ending
		// main before any download.
		settings.nextLine();
		settings.nextLine();
		settings.nextLine();
		settings.nextLine();
		settings.nextLine();
		settings.nextLine();
		settings.nextLine();
		settings.nextLine();
		String pathToApp = settings.nextLine();
		settings.close();

		// Download from github based on sys
		InputStream inputStream = null;
		try {
			pg.setValue(20);
			// Only the exact name "Mac OS X" takes this branch; every other system gets the jar.
			if (System.getProperty("os.name").equals("Mac OS X")) {
				inputStream = new URL(
						url + "SmartEditor.dmg?raw=true")
								.openStream();
				pg.setValue(50);
				// REPLACE_EXISTING lets the copy overwrite the installed app instead of failing
				// because the file exists.
				Files.copy(inputStream, Paths.get(pathToApp), StandardCopyOption.REPLACE_EXISTING);
			} else {
				inputStream = new URL(
						url + "SmartEditor.jar?raw=true")
								.openStream();
				pg.setValue(50);
				Files.copy(inputStream, Paths.get(pathToApp), StandardCopyOption.REPLACE_EXISTING);
			}
			inputStream.close();
			pg.setValue(80);
		} catch (IOException e) {
		}

		// Run editor
		try {
			// Reached whether or not the download succeeded, since IOException above is swallowed.
			Runtime.getRuntime().exec(System.getProperty("os.name").equals("Mac OS X") ? new String[] { "open", pathToApp }
					: new String[] { "java", "-jar", pathToApp });
		} catch (IOException ex) {
			// Explicit exit codes, -1 here and 0 below, also dispose of the Swing window, which
			// would otherwise keep the JVM running.
			System.exit(-1);
		}
		
		// Close
		System.exit(0);
	}
}
