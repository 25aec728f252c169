package app.editor

/** The face-part layer an emoji-maker category fills. */
enum class EmojiCategory2 {
    SHAPE, EYE, MOUTH, EYEBROW, GLASSES, BEARD, HAIR, NOSE, HAT, HAND, MASK, MISC, MOUSTACHE
}
