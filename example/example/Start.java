package example;

/** The start: does Forge's part and loads the mod (filled in as the mod comes into the build). */
public class Start {
    public static void main(String[] args) {
        System.out.println("start: nothing of the mod is in the build yet");
    }
}
