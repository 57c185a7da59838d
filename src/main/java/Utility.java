import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Random;

import processing.core.PApplet;
import processing.core.PImage;

/**
 * This class helps us use Processing with Java, ignoring the default Processing
 * IDE. We will use the existing Processing classes, but must remove some oddities.
 * <p>
 * From your PartyHopping class, make static calls against the provide methods exactly
 * as described by the Processing documentation.
 * <p>
 * From Eclipse, use "Run Configurations..." to set up a Java Application running configuration
 * that executes the main method of PartyHopping but has Utility.mainClass as the Main class.
 * When you press the Run button in Eclipse, this allows your main work in PartyHopping to execute.
 */


public class Utility {

    // the running Processing application.
    protected static PApplet processing;
    
    // the shared random number generator.
    protected static Random randGen;

    // the main class you use to run the application.
    private static final String mainClass = "PartyHopping";

    /**
     * Run the application. Call this method to start the computer graphics aspect of the
     * application.
     */
    public static void runApplication() {
        // This launches Processing with Driver. Driver's setup() assigns processing, and every
        // other Utility method throws until then.
        PApplet.main(Driver.class);
    }

    /**
     * Set the background color of the application.
     * 
     * @param color the color value to set
     */
    public static void background(int color) {
        if (processing == null) {
            throw new IllegalStateException("Utility.runApplication() must be called before another other Utility methods.");
        }
        processing.background(color);
    }

    /**
     * Load an image from a file.
     * 
     * @param filename the filename of the image to load (relative to data folder).
     * @return the image
     */
    public static PImage loadImage(String filename) {
        if (processing == null) {
            throw new IllegalStateException("Utility.runApplication() must be called before another other Utility methods.");
        }
        return processing.loadImage(filename);
    }

    /**
     * Draw an image.
     * 
     * @param img the image to draw.
     * @param x the x coordinate of the center of the image.
     * @param y the y coordinate of the center of the image.
     */
    public static void image(PImage img, float x, float y) {
        if (processing == null) {
            throw new IllegalStateException("Utility.runApplication() must be called before another other Utility methods.");
        }
        processing.image(img, x, y);
    }

    /**
     * Get the x coordinate of the mouse.
     * 
     * @return the x coordinate of the mouse.
     */
    public static int mouseX() {
        if (processing == null) {
            throw new IllegalStateException("Utility.runApplication() must be called before another other Utility methods.");
        }
        return processing.mouseX;
    }

    /**
     * Get the y coordinate of the mouse.
     * 
     * @return the y coordinate of the mouse.
     */
    public static int mouseY() {
        if (processing == null) {
            throw new IllegalStateException("Utility.runApplication() must be called before another other Utility methods.");
        }
        return processing.mouseY;
    }

    /**
     * Get the width of the Window.
     * @return the width of the Window.
     */
    public static int width() {
        if (processing == null) {
            throw new IllegalStateException("Utility.runApplication() must be called before another other Utility methods.");
        }
        return processing.width;
    }
    
    /**
     * Get the height of the Window.
     * @return the height of the Window.
     */
    public static int height() {
        if (processing == null) {
            throw new IllegalStateException("Utility.runApplication() must be called before another other Utility methods.");
        }
        return processing.height;
    }

    /**
     * Create a color value from red, green and blue components.
     * 
     * @param red the red component.
     * @param green the green component.
     * @param blue the blue component.
     * @return the color value.
     */
    public static int color(int red, int green, int blue) {
        if (processing == null) {
            throw new IllegalStateException("Utility.runApplication() must be called before another other Utility methods.");
        }
        return processing.color(red, green, blue);
    }
    
    /**
     * Interpolate between two colors.
     *
     * @param color1 the first color value.
     * @param color2 the second color value.
     * @param amount the amount to interpolate between them.
     * @return the interpolated color.
     */
    public static int lerpColor(int color1, int color2, float amount) {
        if (processing == null) {
            throw new IllegalStateException("Utility.runApplication() must be called before another other Utility methods.");
        }
        return processing.lerpColor(color1, color2, amount);
    }
    
    /**
     * Set the fill color.
     * 
     * @param color the color value.
     */
    public static void fill(int color) {
        if (processing == null) {
            throw new IllegalStateException("Utility.runApplication() must be called before another other Utility methods.");
        }
        processing.fill(color);
    }
    
    /**
     * Set the fill color.
     * 
     * @param color the color value.
     * @param opacity the opacity of the fill.
     */
    public static void fill(int color, int opacity) {
        if (processing == null) {
            throw new IllegalStateException("Utility.runApplication() must be called before another other Utility methods.");
        }
        processing.fill(color, opacity);
    }
    
    /**
     * Draw text.
     * 
     * @param text the text to display.
     * @param x the x coordinate of the text.
     * @param y the y coordinate of the text.
     */
    public static void text(String text, float x, float y) {
        if (processing == null) {
            throw new IllegalStateException("Utility.runApplication() must be called before another other Utility methods.");
        }
        processing.text(text, x, y);
    }
    
    /**
     * Draw text.
     * 
     * @param text the text to display.
     * @param x the x coordinate of the text.
     * @param y the y coordinate of the text.
     * @param size the text size.
     */
    public static void text(String text, float x, float y, float size) {
        if (processing == null) {
            throw new IllegalStateException("Utility.runApplication() must be called before another other Utility methods.");
        }
        // The text size stays in effect for later text calls.
        processing.textSize(size);
        processing.text(text, x, y);
    }
    
    /**
     * Draw a circle (for drawing Agents, for example)
     * 
     * @param x the x coordinate of the circle.
     * @param y the y coordinate of the circle.
     * @param diameter the size of the circle.
     */
    public static void circle(float x, float y, float diameter) {
        if (processing == null) {
            throw new IllegalStateException("Utility.runApplication() must be called before another other Utility methods.");
        }
        processing.ellipse(x, y, diameter, diameter);
    }
    
    /**
     * Save the current image as a filename.
     * 
     * @param filename the image filename.
     */
    public static void save(String filename) {
        if (processing == null) {
            throw new IllegalStateException("Utility.runApplication() must be called before another other Utility methods.");
        }
        processing.save(filename);
    }
    
    /**
     * Private constructor: this class only offers static methods.
     */
    private Utility() {
    }

    /**
     * Throws an error directing to run the application from the PartyHopping class
     * when the application has not been started.
     */
    public static void main(String[] args) {
        if (processing == null) {
            // processing is unset whenever this main is run directly, so this always throws
            // then.
            throw new IllegalStateException("This jar file is not meant to be executed directly.\n" +
                    "Ensure that the Run Configuration in Eclipse references main in your " + 
                    mainClass + " class.");
        }
    }
    
    /**
     * This inner class is what the application object will use when it is run.
     */
    public static class Driver extends PApplet {

        private boolean lastKeyPressed = false;
        /**
         * Static, so the missing-method message prints at most once per run, across all Driver
         * instances.
         */
        private static boolean reportedFirstMissingMethodMessage = false;
        private boolean click = false;

        /**
         * Sets the size of the window.
         */
        public void settings() {
            // Agent's default point (400, 300) is the center of this size.
            size(800, 600);
        }
        
        /**
         * This initialization will run after frame size and pixel density are established,
         * but before any output begins via other callbacks, so this is a good place to perform
         * other initialization.
         */
        public void setup() {

            // set up the main window
            getSurface().setTitle("P02 Party Hopping");
            textAlign(CENTER, CENTER);
            // CENTER makes image(img, x, y) put the image's center at (x, y), which Agent and
            // Party rely on.
            imageMode(CENTER);
            rectMode(CORNERS);
            ellipseMode(CENTER);
            noStroke();
            focused = true; // needed even if window is in foreground

            // This must come before setup is forwarded, so PartyHopping's setup can already call
            // Utility methods.
            Utility.processing = this;
            // randGen is only created here, so it is null before setup.
            Utility.randGen = new Random();

            // forward Processing's setup callback so students' applets can complete initialization.
            callMethod(mainClass, "setup");
        }

        /**
         * This method is run every time processing completes drawing a frame for the Window.
         */
        public void draw() {
            // Forward the draw message to the PartyHopping class
            // so students can implement their own code to use Processing's draw features.
            callMethod(mainClass, "draw");
            
            //Checks if the mouse was newly pressed on this frame
            if(mousePressed && !click) 
            {
            	// click blocks repeats while the button stays down. mouseReleased() clears it, so
            	// one press gives one call.
            	callMethod(mainClass, "mousePressed");
            	click = true;
            }
            
            //Checks if any key was pressed on this frame
            if (keyPressed && !lastKeyPressed) 
            {
            	// This fires only on the frame where keyPressed turns true. Holding a key, or
            	// pressing a second key while one is held, sends nothing more. The char key is
            	// boxed to Character, and compatibleTypes matches it to a char parameter.
            	callMethod(mainClass, "keyPressed", key);            	
            }
            
            // This is updated every frame so the check above compares with the previous frame.
            lastKeyPressed = keyPressed;
        }
        
        /**
         * Sets click to be false when mouse button is let go. Used to prevent clicks from 
         * registering more than once when they're held down for more than one frame.
         */
        public void mouseReleased() 
        {
        	click = false;
        }

        /**
         * Helper method used to call a static method of a class by name.
         * 
         * @param className name of the class containing the method.
         * @param methodName name of the method to call.
         * @param args the arguments to pass to the method.
         * @return the return object from the method.
         */
        private static Object callMethod(String className, String methodName, Object ... args) {
            try {
                // This is declared outside the inner try so the error message can list the types.
                // It stays empty if the class fails to load.
                Class<?>[] argTypes = new Class<?>[0];
                
                try {
                    // get the class
                    Class<?> studentClass = ClassLoader.getSystemClassLoader().loadClass(className);
                    
                    // get the member and call it
                    argTypes = getArgClasses(args);
                    Method studentMethod = findMethod(studentClass, methodName, argTypes);
                    // This allows non-public static methods of the main class to be called.
                    studentMethod.setAccessible(true);
                    
                    // The receiver is null because only static methods are called. Null args mean
                    // no arguments.
                    return studentMethod.invoke(null, args);
                } catch (InvocationTargetException | IllegalAccessException | ClassNotFoundException ex) {
                    String msg = "Encountered trouble running " + className + "." + methodName + " with arguments: " + Arrays.toString(argTypes) + ".";
                    // An exception thrown inside the called method arrives here as
                    // InvocationTargetException. The RuntimeException built here is caught by the
                    // outer handler, which unwraps it.
                    throw new RuntimeException(msg, ex);
                }
            } catch (MissingMethodException missing) {
                // we catch this exception here to avoid throwing it and displaying
                // multiple screens of stacktrace formatting.
                if (!reportedFirstMissingMethodMessage) {
                    // Only the first missing method is reported in a run. Later ones return null
                    // silently, so an absent handler such as keyPressed does not stop the sketch.
                    System.err.println("ERROR: " + missing.getMessage());
                    reportedFirstMissingMethodMessage = true;
                }
                return null;
            } catch (RuntimeException runtime) {
                // This unwraps RuntimeException, then InvocationTargetException, then the called
                // method's own RuntimeException, and rethrows that last one. Checked exceptions
                // from the called method keep the wrapper. MissingMethodException never reaches
                // this catch, since the earlier catch takes it.
                if (runtime.getCause() != null 
                        && runtime.getCause().getCause() != null
                        && runtime.getCause().getCause() instanceof RuntimeException) {
                    // we catch and rethrow this here to avoid interception above, and avoid displaying
                    // multiple screens of stacktrace formatting.
                    throw (RuntimeException)(runtime.getCause().getCause());
                }
                throw runtime;
            }
        }
        
        /**
         * Helper method used to call a static method of a class by name
         * with zero arguments.
         * 
         * @param className name of the class containing the method.
         * @param methodName name of the method to call.
         * @return the return object from the method.
         */
        private static Object callMethod(String className, String methodName) {
            // The cast passes null as the varargs array itself, not as a single null argument.
            return callMethod(className, methodName, (Object[])null);
        }

        /**
         * Helper method used to determine the actual classes of an object array
         * (assumed to be arguments to pass to a method call).
         * 
         * @param args the objects we want to know the classes of.
         * @return an array of classes of the provided object array.
         */
        private static Class<?>[] getArgClasses(Object[] args) {
            if (args == null || args.length == 0) {
                return new Class<?>[0];                
            } else {
                Class<?>[] classes = new Class<?>[args.length];
                for (int i = 0; i < classes.length; i++) {
                    if (args[i] != null) {
                        // getClass() yields wrapper types for boxed primitives, such as Character
                        // for a char.
                        classes[i] = args[i].getClass();
                    } else {
                        // A null argument has no class, and compatibleTypes lets it match any
                        // non-primitive parameter.
                        classes[i] = null;
                    }
                }
                return classes;
            }
        }

        /**
         * Retrieve the method from a class with the provided name and arguments.
         * If it cannot be found, it is assumed to be missing and an appropriate
         * message is produced.
         * This method searches up the chain on inheritance of any provided class
         * to find the best matching method. Note if there is more than one method
         * that could be considered the same provided the inheritance hierarchies
         * of the arguments, the method returned will be decided with only limited
         * consideration.
         * 
         * @param theClass the class (or a sub or superclass of it) containing the method.
         * @param methodName the name of the method to find.
         * @param argTypes the class of the arguments the method needs to be called with.
         * @return the best matching method from the class hierarchy.
         */
        private static Method findMethod(Class<?> theClass, String methodName, Class<?>[] argTypes) {
            // The original simple name is carried along so the error names the class where the
            // search began.
            return findMethodHelper(theClass, methodName, argTypes, theClass.getSimpleName());
        }

        /**
         * Helper that searches up the chain on inheritance of any provided class
         * to find the best matching method. Note if there is more than one method
         * that could be considered the same provided the inheritance hierarchies
         * of the arguments, the method returned will be decided with only limited
         * consideration.
         * 
         * @param theClass the class (or a sub or superclass of it) containing the method.
         * @param methodName the name of the method to find.
         * @param argTypes the class of the arguments the method needs to be called with.
         * @param originalClassName the name of the class the search started from.
         * @return the best matching method from the class hierarchy.
         */
        private static Method findMethodHelper(Class<?> theClass, String methodName, Class<?>[] argTypes, String originalClassName) {
            // try to find the method
            for (Method m : theClass.getDeclaredMethods()) {
                // The first compatible overload found wins. getDeclaredMethods() returns methods
                // in no particular order, so when two match, either may be chosen.
                if (m.getName().equals(methodName)) {
                    Class<?>[] paramTypes = m.getParameterTypes();
                    if (argTypes.length != paramTypes.length) {
                        continue;
                    }

                    boolean parametersMatch = true;
                    for (int i = 0; i < argTypes.length && parametersMatch; i++) {
                        parametersMatch &= compatibleTypes(paramTypes[i], argTypes[i]); 
                    }
                    
                    if (parametersMatch) {
                        return m;
                    }
                    
                }
            }

            // try for a superclass method
            theClass = theClass.getSuperclass();
            // Object itself is never searched; reaching it means no class below it had a match.
            if (theClass == Object.class) {
                throw new MissingMethodException("Could not find method named " + methodName + " that can take arguments "
                        + Arrays.toString(argTypes) + " in class " + originalClassName + ".");
            } else {
                return findMethodHelper(theClass, methodName, argTypes, originalClassName);
            }                   
        }

        /**
         * Helper method used to determine if two classes can be used in place of each other.
         * 
         * @param paramType the class we want to accept.
         * @param argType the class we want to pass.
         * @return true if the argument can be used in place of the parameter. 
         */
        private static boolean compatibleTypes(Class<?> paramType, Class<?> argType) {
            if (argType == null) {
                // A null cannot fill a primitive parameter.
                return !paramType.isPrimitive();
            } else if (paramType.isPrimitive()) {
                // isAssignableFrom is false between a primitive and its wrapper, so the wrapper is
                // turned into the primitive type first. No widening happens: an Integer does not
                // match a long parameter.
                if (argType == Boolean.class) {
                    argType = Boolean.TYPE;
                } else if (argType == Byte.class) {
                    argType =  Byte.TYPE;
                } else if (argType == Character.class) {
                    argType = Character.TYPE;
                } else if (argType == Short.class) {
                    argType = Short.TYPE;
                } else if (argType == Integer.class) {
                    argType = Integer.TYPE;
                } else if (argType == Long.class) {
                    argType = Long.TYPE;
                } else if (argType == Float.class) {
                    argType = Float.TYPE;
                } else if (argType == Double.class) {
                    argType = Double.TYPE;
                }
            }
            
            return paramType.isAssignableFrom(argType);
        }
        
        /**
         * An exception thrown when a requested method cannot be found.
         */
        public static class MissingMethodException extends RuntimeException {
            /**
             * Being unchecked, it bypasses callMethod's inner catch and reaches the dedicated
             * outer catch.
             */
            public MissingMethodException(String s) {
                super(s);
            }
        }
    }
}
