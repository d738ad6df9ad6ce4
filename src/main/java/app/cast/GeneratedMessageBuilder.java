/*
 * Builds messages by editing a mutable working instance made from an immutable default instance,
 * then freezing it. Message-specific steps go through dynamicMethod codes: 1 reads the
 * initialization state, 2 records it, 4 makes a new instance and 5 a new builder. buildPartial
 * freezes the working instance in place, so later edits must first pass through ensureMutable,
 * which swaps in a mutable copy.
 */
package app.cast;

import com.google.android.gms.internal.cast.zzuq;

public class GeneratedMessageBuilder<MessageType extends ProtoMessage<MessageType, BuilderType>, BuilderType extends GeneratedMessageBuilder<MessageType, BuilderType>>
        extends AbstractMessageBuilder<MessageType, BuilderType> {
    public final ProtoMessage defaultInstance;
    public ProtoMessage instance;

    public GeneratedMessageBuilder(MessageType defaultInstance) {
        this.defaultInstance = defaultInstance;
        if (defaultInstance.isMutable()) {
            throw new IllegalArgumentException("Default instance must be immutable.");
        }
        this.instance = (ProtoMessage) defaultInstance.dynamicMethod(null, 4);
    }

    public final MessageType build() {
        MessageType result = buildPartial();
        byte initializedState = (Byte) result.dynamicMethod(null, 1);
        // State 1 returns at once and 0 throws; any other value runs a schema check whose result
        // is stored before deciding. The message classes here all answer 1, so build returns
        // straight away for them.
        if (initializedState != 1) {
            if (initializedState != 0) {
                boolean initialized = SchemaRegistry.INSTANCE.schemaFor(result.getClass()).isInitialized(result);
                // records the computed initialization state
                result.dynamicMethod(initialized ? result : null, 2);
                if (initialized) {
                    return result;
                }
            }
            throw new zzuq();
        }
        return result;
    }

    public final MessageType buildPartial() {
        // A frozen instance is returned as is, so repeated calls hand back the same object.
        if (!this.instance.isMutable()) {
            return (MessageType) this.instance;
        }
        ProtoMessage instance = this.instance;
        instance.getClass();
        SchemaRegistry.INSTANCE.schemaFor(instance.getClass()).makeImmutable(instance);
        instance.markImmutable();
        return (MessageType) this.instance;
    }

    @Override
    public final Object clone() {
        GeneratedMessageBuilder builder = (GeneratedMessageBuilder) this.defaultInstance.dynamicMethod(null, 5);
        builder.instance = buildPartial();
        return builder;
    }

    // copies a built (immutable) instance into a fresh mutable one before modification
    public final void ensureMutable() {
        if (!this.instance.isMutable()) {
            ProtoMessage copy = (ProtoMessage) this.defaultInstance.dynamicMethod(null, 4);
            SchemaRegistry.INSTANCE.schemaFor(copy.getClass()).mergeFrom(copy, this.instance);
            this.instance = copy;
        }
    }
}
