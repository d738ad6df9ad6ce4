package app.cast;

import com.google.android.gms.internal.cast.zzuq;

public class GeneratedMessageBuilder<MessageType extends ProtoMessage<MessageType, BuilderType>, BuilderType extends GeneratedMessageBuilder<MessageType, BuilderType>>
        extends AbstractMessageBuilder<MessageType, BuilderType> {
    public final ProtoMessage defaultInstance;
    public ProtoMessage instance;

    public GeneratedMessageBuilder(MessageType messagetype) {
        this.defaultInstance = messagetype;
        if (messagetype.isMutable()) {
            throw new IllegalArgumentException("Default instance must be immutable.");
        }
        this.instance = (ProtoMessage) messagetype.dynamicMethod(null, 4);
    }

    public final MessageType build() {
        MessageType buildPartial = buildPartial();
        ProtoMessage nullMessage = null;
        byte byteValue = (Byte) buildPartial.dynamicMethod(null, 1);
        if (byteValue != 1) {
            if (byteValue != 0) {
                boolean initialized = SchemaRegistry.INSTANCE.schemaFor(buildPartial.getClass()).isInitialized(buildPartial);
                // records the computed initialization state
                buildPartial.dynamicMethod(true == initialized ? buildPartial : nullMessage, 2);
                if (initialized) {
                    return buildPartial;
                }
            }
            throw new zzuq();
        }
        return buildPartial;
    }

    public final MessageType buildPartial() {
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
        GeneratedMessageBuilder generatedMessageBuilder = (GeneratedMessageBuilder) this.defaultInstance.dynamicMethod(null, 5);
        generatedMessageBuilder.instance = buildPartial();
        return generatedMessageBuilder;
    }

    // copies a built (immutable) instance into a fresh mutable one before modification
    public final void ensureMutable() {
        if (!this.instance.isMutable()) {
            ProtoMessage copy = (ProtoMessage) this.defaultInstance.dynamicMethod(null, 4);
            ProtoMessage instance = this.instance;
            SchemaRegistry.INSTANCE.schemaFor(copy.getClass()).mergeFrom(copy, instance);
            this.instance = copy;
        }
    }
}
