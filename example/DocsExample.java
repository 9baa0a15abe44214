/*
 * Runs the notes tool on its own class: it sets up the bootstrap with a prefix, logs this class's
 * notes, then fetches the same notes as a map keyed by member kind and prints that map.
 */
import java.util.Map;

import me.frosty.docsplus.DocsBootstrap;
import me.frosty.docsplus.annotation.Note;
import me.frosty.docsplus.annotation.Todo;
import me.frosty.docsplus.objects.DocsPriority;
import me.frosty.docsplus.objects.JavaTypes;

@Note("An example that documents itself.")
public class DocsExample {
    @Note("The greeting this example holds.")
    public String greeting = "Hello";

    @Note("Makes the example.")
    public DocsExample() {
    }

    @Note("Prints this example's notes.")
    @Todo(value = "Print the other annotations too.", priority = DocsPriority.LOW)
    public static void main(final String[] args) {
        // Setup comes first so the getInstance calls below get an instance logging under this
        // prefix.
        DocsBootstrap.setup("Example");
        DocsBootstrap.getInstance().printNotes(DocsExample.class);

        final Map<JavaTypes, String> notes = DocsBootstrap.getInstance().getNotes(DocsExample.class);
        System.out.println(notes);
    }
}
