/*
 * Defines a message type with four int fields and two repeated lists, and registers its shared
 * default instance at class load. dynamicMethod supplies new instances, builders, the default
 * instance and layout data to the builder and the layout factory.
 */
package app.cast;

public final class ProtoMessageWithNestedFields extends ProtoMessage implements MessageMarker {
    private static final ProtoMessageWithNestedFields DEFAULT_INSTANCE = new ProtoMessageWithNestedFields();
    private int zzd;
    private int zze;
    private int zzf;
    private int zzi;
    private RepeatedFieldList zzg = RepeatedArrayList.EMPTY;
    /**
     * zzh starts as the same empty list object as zzg; this initializer depends on zzg being
     * declared above it.
     */
    private RepeatedFieldList zzh = zzg;

    static {
        ProtoMessage.registerDefaultInstance(ProtoMessageWithNestedFields.class, DEFAULT_INSTANCE);
    }

    // 1: initialization state, 3: layout info, 4: new instance, 5: new builder, 6: default instance
    @Override
    public final Object dynamicMethod(ProtoMessage message, int method) {
        switch (method - 1) {
            case 0:
                // The type always reports itself initialized, so build never runs the schema check
                // for it.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"", "", symbols.SymbolConstants.NESTED_FIELDS_ENTRY, "",
                        terms.TermConstants.NESTED_FIELDS_ENTRY, "", NestedFieldsItem.class, "", NestedFieldsItem.class, "",
                        handles.HandleConstants.NESTED_FIELDS_ENTRY};
                return new RawMessageLayout(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new ProtoMessageWithNestedFields();
            case 4:
                return new NestedFieldsBuilder(2);
            case 5:
                return ProtoMessageWithNestedFields.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoMessageWithNestedFields getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
