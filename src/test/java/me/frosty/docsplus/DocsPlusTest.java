/*
 * Tests the docs bootstrap, its logger and the annotations. Standard out and err are redirected
 * into byte buffers before each test and restored after it. Small nested classes serve as
 * fixtures: one has a note on each member kind, one has two notes per kind, one has notes only on
 * non-public members, and one carries every other annotation. Each test compares the captured
 * lines exactly, so log format and order matter.
 */
package me.frosty.docsplus;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import me.frosty.docsplus.annotation.About;
import me.frosty.docsplus.annotation.Base;
import me.frosty.docsplus.annotation.Change;
import me.frosty.docsplus.annotation.Note;
import me.frosty.docsplus.annotation.Reference;
import me.frosty.docsplus.annotation.Todo;
import me.frosty.docsplus.logging.DocsLogger;
import me.frosty.docsplus.objects.DocsPriority;
import me.frosty.docsplus.objects.JavaTypes;

class DocsPlusTest {
    /**
     * This is the separator line the bootstrap is expected to log under the Test prefix, and it
     * must match exactly, dash count included.
     */
    private static final String SEPARATOR = "[Test] [INFO]: ---------------------------------------------------------------";

    /**
     * The real streams are kept so restore can put them back; without this, later tests and the
     * runner would keep writing into a buffer.
     */
    private final PrintStream originalOut = System.out;
    private final PrintStream originalErr = System.err;
    /**
     * These buffers collect everything printed during a test; as instance fields, JUnit's default
     * per-method lifecycle gives each test fresh ones.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ByteArrayOutputStream err = new ByteArrayOutputStream();

    @Note("class")
    public static class Noted {
        @Note("field")
        public String field;

        @Note("constructor")
        public Noted() {
        }

        @Note("method")
        public void method() {
        }
    }

    /**
     * Two notes per kind show how getNotes merges several notes of one kind; the test sorts them
     * because reflection does not fix member order.
     */
    public static class Twice {
        @Note("FIELD one")
        public String one;

        @Note("FIELD two")
        public String two;

        @Note("CONSTRUCTOR one")
        public Twice() {
        }

        @Note("CONSTRUCTOR two")
        public Twice(final String one) {
        }

        @Note("METHOD one")
        public void one() {
        }

        @Note("METHOD two")
        public void two() {
        }
    }

    /**
     * Notes sit only on non-public members and the public field has none, so the expected output
     * has no note lines and the map is empty.
     */
    public static class Plain {
        public String field;

        @Note("hidden field")
        private String hiddenField;

        @Note("hidden method")
        void hiddenMethod() {
        }
    }

    @About("about")
    @Base("base")
    @Change("change")
    @Reference(Noted.class)
    @Todo(value = "todo", priority = DocsPriority.HIGH)
    public static class Marked {
    }

    @BeforeEach
    void capture() {
        // Autoflush is on so each println reaches the buffer at once, before the assertions read
        // it.
        System.setOut(new PrintStream(this.out, true));
        System.setErr(new PrintStream(this.err, true));
    }

    @AfterEach
    void restore() {
        System.setOut(this.originalOut);
        System.setErr(this.originalErr);
    }

    private String[] outLines() {
        // Splitting on \R, any line break, lets the expected arrays match whether the platform
        // ends lines with LF or CRLF.
        return this.out.toString().split("\\R");
    }

    private DocsBootstrap setupQuietly() {
        DocsBootstrap.setup("Test");
        // The start line logged by setup is cleared so tests compare only the output that follows.
        this.out.reset();
        return DocsBootstrap.getInstance();
    }

    @Test
    void setupMakesInstanceAndLogsPrefix() {
        DocsBootstrap.setup("Job");
        DocsBootstrap.getInstance().getLogger().info("ready");

        assertArrayEquals(new String[] {
            "[Job] [INFO]: Starting Docs Plus Bootstrap with prefix: Job",
            "[Job] [INFO]: ready"
        }, this.outLines());
    }

    @Test
    void printNotesLogsEachNote() {
        setupQuietly().printNotes(Noted.class);

        assertArrayEquals(new String[] {
            "[Test] [INFO]: NOTES FOR: " + Noted.class.getName() + ".class!",
            SEPARATOR,
            "[Test] [INFO]: Class Note: class",
            "[Test] [INFO]: Field Note: field",
            "[Test] [INFO]: Constructor Note: constructor",
            "[Test] [INFO]: Method Note: method",
            SEPARATOR
        }, this.outLines());
    }

    @Test
    void getNotesReturnsNotesByKind() {
        final Map<JavaTypes, String> expected = new EnumMap<JavaTypes, String>(JavaTypes.class);
        expected.put(JavaTypes.CLASS, "class");
        expected.put(JavaTypes.FIELD, "field");
        expected.put(JavaTypes.CONSTRUCTOR, "constructor");
        expected.put(JavaTypes.METHOD, "method");

        final DocsBootstrap docs = setupQuietly();
        assertEquals(expected, docs.getNotes(Noted.class));

        final Map<JavaTypes, String> twice = docs.getNotes(Twice.class);
        for (final JavaTypes kind : new JavaTypes[] {JavaTypes.FIELD, JavaTypes.CONSTRUCTOR, JavaTypes.METHOD}) {
            // Notes of one kind arrive joined by newlines. For example, FIELD gives "FIELD
            // one\nFIELD two" in either order, and sorting yields the pair built from kind + "
            // one" and kind + " two".
            final String[] notes = twice.get(kind).split("\n");
            Arrays.sort(notes);
            assertArrayEquals(new String[] {kind + " one", kind + " two"}, notes);
        }
    }

    @Test
    void classWithoutPublicNotesPrintsHeaderOnlyAndReturnsEmptyMap() {
        final DocsBootstrap docs = setupQuietly();
        docs.printNotes(Plain.class);

        assertArrayEquals(new String[] {
            "[Test] [INFO]: NOTES FOR: " + Plain.class.getName() + ".class!",
            SEPARATOR,
            SEPARATOR
        }, this.outLines());
        // Here the test expects the notes on the private field and the package-private method to
        // be left out.
        assertTrue(docs.getNotes(Plain.class).isEmpty());
    }

    @Test
    void loggerWritesLevelsToTheirStreams() {
        final DocsLogger logger = new DocsLogger("Log");
        logger.info("one");
        logger.warn("two");
        logger.error("three");

        // Warn is expected on out beside info, and error only on err; trim drops the error line's
        // trailing line break.
        assertArrayEquals(new String[] {"[Log] [INFO]: one", "[Log] [WARN]: two"}, this.outLines());
        assertEquals("[Log] [ERROR]: three", this.err.toString().trim());
    }

    @Test
    void annotationsAreReadBackAtRunTime() {
        // This only works if the annotations are kept at run time; otherwise getAnnotation returns
        // null and the value calls below throw.
        final Todo todo = Marked.class.getAnnotation(Todo.class);

        assertEquals("about", Marked.class.getAnnotation(About.class).value());
        assertEquals("base", Marked.class.getAnnotation(Base.class).value());
        assertEquals("change", Marked.class.getAnnotation(Change.class).value());
        assertEquals(Noted.class, Marked.class.getAnnotation(Reference.class).value());
        assertEquals("todo", todo.value());
        assertEquals(DocsPriority.HIGH, todo.priority());
    }
}
