package converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import t.t.t.yq.aov;
import t.t.t.yq.fr4;

/**
 * Converts objects of type F to type T.
 *
 */
public interface Converter<F, T> {

    /**
     * A converter may return null for a value.
     */
    @Nullable T convert(F value);
    /**
     * Every method returns null by default, which means this factory does not handle the given
     * type. A subclass overrides only the directions it supports and keeps null for the rest.
     */
    abstract class Factory{

        protected static Class<?> getRawType(Type type) {
            return ofs.t(type);
        }

        protected static Type getParameterUpperBound(int index, ParameterizedType type) {
            return ofs.t(index, type);
        }

        /** Returns a {@link Converter} for converting {@code type} to a request body, or null. */
        @Nullable
        public Converter<?, fr4> requestBodyConverter(Type type,
                                                          Annotation[] annotations, Annotation[] methodAnnotations, q retrofit) {
            return null;
        }

        /**
         * Returns a {@link Converter} for converting {@code type} to a {@link String}, or null if it
         * can not be converted.
         */
        @Nullable
        public Converter<?, String> stringConverter(Type type, Annotation[] annotations,
                                                        q retrofit) {
            return null;
        }

        /** Returns a {@link Converter} for converting a response body to {@code type}, or null. */
        @Nullable
        public Converter<aov, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                           q retrofit) {
            return null;
        }

    }
}
