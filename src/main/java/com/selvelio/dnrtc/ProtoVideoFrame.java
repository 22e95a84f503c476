package com.selvelio.dnrtc;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ProtoVideoFrame extends GeneratedMessageLite<ProtoVideoFrame, ProtoVideoFrame.Builder> implements MessageLiteOrBuilder {
    private ProtoVideoFrame() {
        data_ = ByteString.EMPTY;
    }

    public static final int WIDTH_FIELD_NUMBER = 1;
    private int width_;

    public int getWidth() {
        return width_;
    }

    private void setWidth(int value) {
        width_ = value;
    }

    private void clearWidth() {

        width_ = 0;
    }

    public static final int HEIGHT_FIELD_NUMBER = 2;
    private int height_;

    public int getHeight() {
        return height_;
    }

    private void setHeight(int value) {
        height_ = value;
    }

    private void clearHeight() {

        height_ = 0;
    }

    public static final int ROTATION_FIELD_NUMBER = 3;
    private int rotation_;

    public int getRotation() {
        return rotation_;
    }

    private void setRotation(int value) {
        rotation_ = value;
    }

    private void clearRotation() {

        rotation_ = 0;
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 4;
    private long timestamp_;

    public long getTimestamp() {
        return timestamp_;
    }

    private void setTimestamp(long value) {
        timestamp_ = value;
    }

    private void clearTimestamp() {

        timestamp_ = 0L;
    }

    public static final int DATA_FIELD_NUMBER = 5;
    private ByteString data_;

    public ByteString getData() {
        return data_;
    }

    private void setData(ByteString value) {
        value.getClass();
        data_ = value;
    }

    private void clearData() {
        data_ = getDefaultInstance().getData();
    }

    public static ProtoVideoFrame parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ProtoVideoFrame parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ProtoVideoFrame parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ProtoVideoFrame parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ProtoVideoFrame parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ProtoVideoFrame parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ProtoVideoFrame parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ProtoVideoFrame parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ProtoVideoFrame parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ProtoVideoFrame parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ProtoVideoFrame parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ProtoVideoFrame parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ProtoVideoFrame.Builder newBuilder() {
        return (ProtoVideoFrame.Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static ProtoVideoFrame.Builder newBuilder(ProtoVideoFrame prototype) {
        return (ProtoVideoFrame.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ProtoVideoFrame, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(getDefaultFrame());
        }
    }

    private static volatile Parser<ProtoVideoFrame> PARSER;

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ProtoVideoFrame();
            }
            case NEW_BUILDER: {
                return new ProtoVideoFrame.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "width_",
                        "height_",
                        "rotation_",
                        "timestamp_",
                        "data_",
                };
                String info =
                        "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0004\u0002" +
                                "\u0004\u0003\u0004\u0004\u0002\u0005\n";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ProtoVideoFrame> parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoVideoFrame.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<ProtoVideoFrame>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final ProtoVideoFrame DEFAULT_INSTANCE;
    static {
        ProtoVideoFrame defaultInstance = new ProtoVideoFrame();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ProtoVideoFrame.class, defaultInstance);
    }

    public static ProtoVideoFrame getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoVideoFrame getDefaultFrame() {
        return DEFAULT_INSTANCE;
    }

    public static void assignWidth(ProtoVideoFrame proto, int width){
        proto.setWidth(width);
    }

    public static void assignHeight(ProtoVideoFrame proto, int height){
        proto.setHeight(height);
    }

    public static void assignData(ProtoVideoFrame proto, ByteString data){
        proto.setData(data);
    }

    public static void assignTimestamp(ProtoVideoFrame proto, long timestamp){
        proto.setTimestamp(timestamp);
    }

    public static void assignRotation(ProtoVideoFrame proto, int rotation){
        proto.setRotation(rotation);
    }

    public static Parser<ProtoVideoFrame> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
