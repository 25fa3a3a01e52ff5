// Stand-in for the editor that update downloads and starts: it only writes a file "started" in its working directory.
public class Editor {
	public static void main(String[] args) throws Exception {
		new java.io.File("started").createNewFile();
	}
}
