/*
 * Defines a message type with twelve int fields and one boolean, and registers its shared default
 * instance at class load. dynamicMethod is the hook through which GeneratedMessageBuilder and
 * MessageLayoutFactory get new instances, builders, the default instance and the layout table for
 * this type.
 */
package app.cast;

public final class ProtoMessageWithMixedFields extends ProtoMessage implements MessageMarker {
    private static final ProtoMessageWithMixedFields DEFAULT_INSTANCE = new ProtoMessageWithMixedFields();
    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;
    private int zzh;
    private int zzi;
    private int zzj;
    private int zzk;
    private int zzl;
    private int zzm;
    private int zzn;
    private int zzo;
    private boolean zzp;

    static {
        ProtoMessage.registerDefaultInstance(ProtoMessageWithMixedFields.class, DEFAULT_INSTANCE);
    }

    // 1: initialization state, 3: layout info, 4: new instance, 5: new builder, 6: default instance
    @Override
    public final Object dynamicMethod(ProtoMessage message, int method) {
        switch (method - 1) {
            case 0:
                // A constant 1 marks the type as always initialized, so build returns it directly.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Each call assembles a new field table and a new layout object.
                Object[] objects = {"", "", "", "", symbols.SymbolConstants.MIXED_FIELDS_ENTRY, "",
                        terms.TermConstants.MIXED_FIELDS_ENTRY, "", words.WordConstants.MIXED_FIELDS_ENTRY, "",
                        literals.LiteralConstants.MIXED_FIELDS_ENTRY, "", phrases.PhraseConstants.MIXED_FIELDS_ENTRY, "",
                        keys.KeyConstants.MIXED_FIELDS_ENTRY, "", "", "", ""};
                return new RawMessageLayout(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new ProtoMessageWithMixedFields();
            case 4:
                // Unlike the other message types here, its builder takes no constructor argument.
                return new MixedFieldsBuilder();
            case 5:
                return ProtoMessageWithMixedFields.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoMessageWithMixedFields getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
