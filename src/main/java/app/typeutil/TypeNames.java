/*
 * Turns JVM class names and type descriptors into readable simple names such as String[][] or
 * Outer.Inner. A static block fills tables pairing primitive types with their wrappers and
 * primitive names with their one-letter descriptors. simpleName then strips array brackets and the
 * package, and maps a descriptor letter back to its primitive name.
 */
package app.typeutil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Utility for working with type names
 */
public class TypeNames {

    public static final String DOLLAR = String.valueOf('$');

    private static final Map PRIMITIVE_TO_WRAPPER = new HashMap();
    private static final Map WRAPPER_TO_PRIMITIVE;
    private static final Map NAME_TO_DESCRIPTOR;
    private static final Map DESCRIPTOR_TO_NAME;

    static
    {
        PRIMITIVE_TO_WRAPPER.put( Boolean.TYPE, Boolean.class );
        PRIMITIVE_TO_WRAPPER.put( Byte.TYPE, Byte.class );
        PRIMITIVE_TO_WRAPPER.put( Character.TYPE, Character.class );
        PRIMITIVE_TO_WRAPPER.put( Short.TYPE, Short.class );
        PRIMITIVE_TO_WRAPPER.put( Integer.TYPE, Integer.class );
        PRIMITIVE_TO_WRAPPER.put( Long.TYPE, Long.class );
        PRIMITIVE_TO_WRAPPER.put( Double.TYPE, Double.class );
        PRIMITIVE_TO_WRAPPER.put( Float.TYPE, Float.class );
        // void maps to itself rather than to a wrapper; the loop below relies on that to leave it
        // out of WRAPPER_TO_PRIMITIVE, which ends with eight pairs.
        PRIMITIVE_TO_WRAPPER.put( Void.TYPE, Void.TYPE );

        // Create the wrapper to primitive type map
        WRAPPER_TO_PRIMITIVE = new HashMap();
        for ( Iterator it = PRIMITIVE_TO_WRAPPER.keySet().iterator(); it.hasNext(); )
        {
            Class primitive = (Class) it.next();
            Class wrapper = (Class) PRIMITIVE_TO_WRAPPER.get( primitive );
            if ( !primitive.equals( wrapper ) )
            {
                WRAPPER_TO_PRIMITIVE.put( wrapper, primitive );
            }
        }

        // Create the name <-> descriptor maps
        NAME_TO_DESCRIPTOR = new HashMap();
        DESCRIPTOR_TO_NAME = new HashMap();

        // Register all the primitive types
        registerDescriptor( "int", "I" );
        registerDescriptor( "boolean", "Z" );
        registerDescriptor( "float", "F" );
        registerDescriptor( "long", "J" );
        registerDescriptor( "short", "S" );
        registerDescriptor( "byte", "B" );
        registerDescriptor( "double", "D" );
        registerDescriptor( "char", "C" );
    }

    public static String simpleNameOf( Class type )
    {
        if ( type == null )
            return "";
        return simpleName( type.getName() );
    }

    public static String simpleNameOf( Object value, String defaultName )
    {
        // A null value yields defaultName as given, whereas simpleNameOf(Class) yields "" for
        // null.
        if ( value == null )
            return defaultName;
        return simpleNameOf( value.getClass() );
    }

    public static String simpleName( final String className )
    {
        String name = className;
        if ( name == null )
            return "";
        if ( name.length() == 0 )
            return name;

        // Remove the array stuff.
        final StringBuilder arrayBuf = new StringBuilder();
        if ( name.startsWith( "[" ) )
        {
            // Each leading '[' adds one "[]"; "[[Ljava.lang.String;" leaves "Ljava.lang.String;"
            // with "[][]", and removing the L and ; then gives java.lang.String.
            while ( name.charAt( 0 ) == '[' )
            {
                name = name.substring( 1 );
                arrayBuf.append( "[]" );
            }

            if ( name.charAt( 0 ) == 'L' && name.charAt( name.length() - 1 ) == ';' )
            {
                name = name.substring( 1, name.length() - 1 );
            }
        }

        // Map primitive type descriptors to type name
        if ( DESCRIPTOR_TO_NAME.containsKey( name ) )
        {
            // So "[I" becomes "int[]", and a bare "I" with no bracket also becomes "int".
            name = (String) DESCRIPTOR_TO_NAME.get( name );
        }

        final int lastPeriodPos = name.lastIndexOf( '.' );
        // Only a '$' after the last '.' counts, so a.b.Outer$Inner becomes Outer.Inner.
        final int lastDollarPos = name.indexOf( '$', lastPeriodPos != -1 ? lastPeriodPos + 1 : 0 );

        final String simpleName = name.substring( lastPeriodPos + 1 );
        // The bracket suffix goes last, so "[La.Outer$Inner;" gives "Outer.Inner[]".
        return ( lastDollarPos != -1 ? simpleName.replace( '$', '.' ) : simpleName ) + arrayBuf;
    }

    private static void registerDescriptor( String typeName, String descriptor )
    {
        // Fills both maps at once, so a name and its descriptor each find the other.
        NAME_TO_DESCRIPTOR.put( typeName, descriptor );
        DESCRIPTOR_TO_NAME.put( descriptor, typeName );
    }
}
