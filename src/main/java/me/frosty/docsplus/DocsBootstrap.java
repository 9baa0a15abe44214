/*
 * Reads @Note annotations by reflection from a given class and from its public fields,
 * constructors and methods, including public members inherited from supertypes. printNotes logs
 * each note through the DocsLogger between two separator lines. getNotes gathers the notes into a
 * map keyed by element kind. Each constructor call stores itself in a static field, so getInstance
 * returns the most recently built bootstrap, or null before any has been built.
 */
package me.frosty.docsplus;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BinaryOperator;

import me.frosty.docsplus.annotation.Note;
import me.frosty.docsplus.logging.DocsLogger;
import me.frosty.docsplus.objects.JavaTypes;

public final class DocsBootstrap {
    /**
     * Merge function for getNotes: if one field has note "a" and the next has "b", the FIELD entry
     * becomes "a\nb".
     */
    private static final BinaryOperator<String> JOIN_NOTES = (final String notes, final String note) -> notes + "\n" + note;

    private final DocsLogger logger;
    /**
     * Overwritten by every constructor call, so only the last bootstrap built is reachable here.
     */
    private static DocsBootstrap instance;

    public DocsBootstrap(String prefix) {
        instance = this;
        this.logger = new DocsLogger(prefix);
        this.logger.info("Starting Docs Plus Bootstrap with prefix: " + prefix);
    }

    @Note("Prints all notes on public fields!")
    public void printNotes(final Class<?> clazz) {
        this.logger.info("NOTES FOR: " + clazz.getName() + ".class!");
        this.logger.info("---------------------------------------------------------------");

        // Note has no @Inherited, so only an annotation on this exact class is found, not one on a
        // superclass.
        if (clazz.isAnnotationPresent(Note.class)) {
            this.logger.info("Class Note: " + clazz.getAnnotation(Note.class).value());
        }

        for (final Field field : clazz.getFields()) {
            if (field.isAnnotationPresent(Note.class)) {
                this.logger.info("Field Note: " + field.getAnnotation(Note.class).value());
            }
        }

        for (final Constructor<?> constructor : clazz.getConstructors()) {
            if (constructor.isAnnotationPresent(Note.class)) {
                this.logger.info("Constructor Note: " + constructor.getAnnotation(Note.class).value());
            }
        }

        // getMethods also returns inherited public methods, such as those of Object; they are
        // checked too.
        for (final Method method : clazz.getMethods()) {
            if (method.isAnnotationPresent(Note.class)) {
                this.logger.info("Method Note: " + method.getAnnotation(Note.class).value());
            }
        }

        this.logger.info("---------------------------------------------------------------");
    }

    @Note("Returns Notes for a class!")
    public Map<JavaTypes, String> getNotes(final Class<?> clazz) {
        // A kind becomes a key only when at least one note of that kind exists; a class with no
        // notes yields an empty map.
        final Map<JavaTypes, String> elements = new HashMap<JavaTypes, String>();

        if (clazz.isAnnotationPresent(Note.class)) {
            elements.put(JavaTypes.CLASS, clazz.getAnnotation(Note.class).value());
        }

        for (final Field field : clazz.getFields()) {
            if (field.isAnnotationPresent(Note.class)) {
                // Joined notes follow reflection order, which the platform does not guarantee.
                elements.merge(JavaTypes.FIELD, field.getAnnotation(Note.class).value(), JOIN_NOTES);
            }
        }

        for (final Method method : clazz.getMethods()) {
            if (method.isAnnotationPresent(Note.class)) {
                elements.merge(JavaTypes.METHOD, method.getAnnotation(Note.class).value(), JOIN_NOTES);
            }
        }

        for (final Constructor<?> constructor : clazz.getConstructors()) {
            if (constructor.isAnnotationPresent(Note.class)) {
                elements.merge(JavaTypes.CONSTRUCTOR, constructor.getAnnotation(Note.class).value(), JOIN_NOTES);
            }
        }

        return elements;
    }

    @Note("Sets up DocsPlus!")
    public static void setup(final String prefix) {
        // The new object is kept only through the static instance field.
        new DocsBootstrap(prefix);
    }

    public DocsLogger getLogger() {
        return logger;
    }

    public static DocsBootstrap getInstance() {
        return DocsBootstrap.instance;
    }
}
