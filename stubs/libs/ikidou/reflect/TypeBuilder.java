// Stand-in for TypeBuilder (ikidou.reflect), written for this app: builds a generic type such as
// CommonBean<String> as a real java.lang.reflect.ParameterizedType.
package ikidou.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TypeBuilder {

    /** Equal types are handed out as one instance, so JSON libraries that cache per Type instance reuse it. */
    private static final Map<Type, Type> INTERNED = new ConcurrentHashMap<>();

    private final TypeBuilder parent;
    private final Class<?> raw;
    private final List<Type> args = new ArrayList<>();

    private TypeBuilder(Class<?> raw, TypeBuilder parent) {
        this.raw = raw;
        this.parent = parent;
    }

    public static TypeBuilder newInstance(Class<?> raw) {
        return new TypeBuilder(raw, null);
    }

    /** Starts a type argument of the current type; endSubType() closes it. */
    public TypeBuilder beginSubType(Class<?> raw) {
        return new TypeBuilder(raw, this);
    }

    public TypeBuilder endSubType() {
        if (parent == null) {
            throw new IllegalStateException("endSubType() without beginSubType()");
        }
        parent.args.add(buildType());
        return parent;
    }

    public Type build() {
        if (parent != null) {
            throw new IllegalStateException("beginSubType() without endSubType()");
        }
        return buildType();
    }

    private Type buildType() {
        if (args.isEmpty()) {
            return raw;
        }
        Type type = new ParameterizedTypeImpl(raw, args.toArray(new Type[0]));
        Type known = INTERNED.putIfAbsent(type, type);
        return known != null ? known : type;
    }

    private static final class ParameterizedTypeImpl implements ParameterizedType {
        private final Class<?> raw;
        private final Type[] args;

        ParameterizedTypeImpl(Class<?> raw, Type[] args) {
            this.raw = raw;
            this.args = args;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return args.clone();
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            return raw.getDeclaringClass();
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ParameterizedType)) {
                return false;
            }
            ParameterizedType other = (ParameterizedType) o;
            return raw.equals(other.getRawType()) && Arrays.equals(args, other.getActualTypeArguments())
                    && java.util.Objects.equals(getOwnerType(), other.getOwnerType());
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(args) ^ raw.hashCode() ^ java.util.Objects.hashCode(getOwnerType());
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(raw.getName()).append('<');
            for (int i = 0; i < args.length; i++) {
                sb.append(i > 0 ? ", " : "").append(args[i].getTypeName());
            }
            return sb.append('>').toString();
        }
    }
}
