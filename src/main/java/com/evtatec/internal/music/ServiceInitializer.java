package com.evtatec.internal.music;

import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.ExceptionFactory;

/**
 * Registers every music object type and music error code with the engine factories, mapping native
 * type IDs to Java classes.
 */
public final class ServiceInitializer {
	/**
	 * Class caches filled during the static block; each is assigned once there, so the null checks
	 * only guard the first load.
	 */
	static Class<?> musicDocumentClass;
	static Class<?> musicAlphabetKnowledgeClass;
	static Class<?> musicGrammarClass;
	static Class<?> musicRecognizerClass;
	static Class<?> musicScoreClass;
	static Class<?> musicPartClass;
	static Class<?> musicElementClass;
	static Class<?> musicDecorationClass;
	static Class<?> musicBarClass;
	static Class<?> musicClefClass;
	static Class<?> musicAccidentalClass;
	static Class<?> musicKeySignatureClass;
	static Class<?> musicAnnotationClass;
	static Class<?> musicTimeSignatureClass;
	static Class<?> musicNoteClass;
	static Class<?> musicHeadClass;
	static Class<?> musicStemClass;
	static Class<?> musicBeamClass;
	static Class<?> musicDotsClass;
	static Class<?> musicTieClass;
	static Class<?> musicSlurClass;
	static Class<?> musicLedgerLineClass;
	static Class<?> musicRestClass;
	static Class<?> musicChordClass;
	static Class<?> musicScratchOutClass;
	static Class<?> musicArpeggiateClass;
	static Class<?> musicTupletClass;
	static Class<?> musicTupletBracketClass;
	static Class<?> missingMusicAlphabetKnowledgeExceptionClass;
	static Class<?> missingMusicGrammarExceptionClass;
	static Class<?> missingMusicStaffExceptionClass;
	
	static {
		// Without these registrations EngineObjectFactory.create cannot map a native music object
		// type to its Java wrapper class.
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicDocument.getValue(), musicDocumentClass == null ? (musicDocumentClass = classForName("com.evtatec.music.MusicDocument")) : musicDocumentClass);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicAlphabetKnowledge.getValue(), musicAlphabetKnowledgeClass == null ? (musicAlphabetKnowledgeClass = classForName("com.evtatec.music.MusicAlphabetKnowledge")) : musicAlphabetKnowledgeClass);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicGrammar.getValue(), musicGrammarClass == null ? (musicGrammarClass = classForName("com.evtatec.music.MusicGrammar")) : musicGrammarClass);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicRecognizer.getValue(), musicRecognizerClass == null ? (musicRecognizerClass = classForName("com.evtatec.music.MusicRecognizer")) : musicRecognizerClass);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicScore.getValue(), musicScoreClass == null ? (musicScoreClass = classForName("com.evtatec.music.MusicScore")) : musicScoreClass);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicPart.getValue(), musicPartClass == null ? (musicPartClass = classForName("com.evtatec.music.MusicPart")) : musicPartClass);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicElement.getValue(), musicElementClass == null ? (musicElementClass = classForName("com.evtatec.music.MusicElement")) : musicElementClass);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicDecoration.getValue(), musicDecorationClass == null ? (musicDecorationClass = classForName("com.evtatec.music.MusicDecoration")) : musicDecorationClass);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicBar.getValue(), musicBarClass == null ? (musicBarClass = classForName("com.evtatec.music.MusicBar")) : musicBarClass);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicClef.getValue(), musicClefClass == null ? (musicClefClass = classForName("com.evtatec.music.MusicClef")) : musicClefClass);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicAccidental.getValue(), musicAccidentalClass == null ? (musicAccidentalClass = classForName("com.evtatec.music.MusicAccidental")) : musicAccidentalClass);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicKeySignature.getValue(), musicKeySignatureClass == null ? (musicKeySignatureClass = classForName("com.evtatec.music.MusicKeySignature")) : musicKeySignatureClass);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicAnnotation.getValue(), musicAnnotationClass == null ? (musicAnnotationClass = classForName("com.evtatec.music.MusicAnnotation")) : musicAnnotationClass);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicTimeSignature.getValue(), musicTimeSignatureClass == null ? (musicTimeSignatureClass = classForName("com.evtatec.music.MusicTimeSignature")) : musicTimeSignatureClass);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicNote.getValue(), musicNoteClass == null ? (musicNoteClass = classForName("com.evtatec.music.MusicNote")) : musicNoteClass);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicHead.getValue(), musicHeadClass == null ? (musicHeadClass = classForName("com.evtatec.music.MusicHead")) : musicHeadClass);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicStem.getValue(), musicStemClass == null ? (musicStemClass = classForName("com.evtatec.music.MusicStem")) : musicStemClass);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicBeam.getValue(), musicBeamClass == null ? (musicBeamClass = classForName("com.evtatec.music.MusicBeam")) : musicBeamClass);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicDots.getValue(), musicDotsClass == null ? (musicDotsClass = classForName("com.evtatec.music.MusicDots")) : musicDotsClass);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicTie.getValue(), musicTieClass == null ? (musicTieClass = classForName("com.evtatec.music.MusicTie")) : musicTieClass);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicSlur.getValue(), musicSlurClass == null ? (musicSlurClass = classForName("com.evtatec.music.MusicSlur")) : musicSlurClass);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicLedgerLine.getValue(), musicLedgerLineClass == null ? (musicLedgerLineClass = classForName("com.evtatec.music.MusicLedgerLine")) : musicLedgerLineClass);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicRest.getValue(), musicRestClass == null ? (musicRestClass = classForName("com.evtatec.music.MusicRest")) : musicRestClass);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicChord.getValue(), musicChordClass == null ? (musicChordClass = classForName("com.evtatec.music.MusicChord")) : musicChordClass);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicScratchOut.getValue(), musicScratchOutClass == null ? (musicScratchOutClass = classForName("com.evtatec.music.MusicScratchOut")) : musicScratchOutClass);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicArpeggiate.getValue(), musicArpeggiateClass == null ? (musicArpeggiateClass = classForName("com.evtatec.music.MusicArpeggiate")) : musicArpeggiateClass);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicTuplet.getValue(), musicTupletClass == null ? (musicTupletClass = classForName("com.evtatec.music.MusicTuplet")) : musicTupletClass);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicTupletBracket.getValue(), musicTupletBracketClass == null ? (musicTupletBracketClass = classForName("com.evtatec.music.MusicTupletBracket")) : musicTupletBracketClass);
		// Lets native music error codes be raised as their specific Java exceptions instead of a
		// generic engine error.
		ExceptionFactory.register(VO_MUSIC_ERR.VO_MISSING_MUSIC_ALPHABET_KNOWLEDGE.getValue(), missingMusicAlphabetKnowledgeExceptionClass == null ? (missingMusicAlphabetKnowledgeExceptionClass = classForName("com.evtatec.music.MissingMusicAlphabetKnowledgeException")) : missingMusicAlphabetKnowledgeExceptionClass);
		ExceptionFactory.register(VO_MUSIC_ERR.VO_MISSING_MUSIC_GRAMMAR.getValue(), missingMusicGrammarExceptionClass == null ? (missingMusicGrammarExceptionClass = classForName("com.evtatec.music.MissingMusicGrammarException")) : missingMusicGrammarExceptionClass);
		ExceptionFactory.register(VO_MUSIC_ERR.VO_MISSING_MUSIC_STAFF.getValue(), missingMusicStaffExceptionClass == null ? (missingMusicStaffExceptionClass = classForName("com.evtatec.music.MissingMusicStaffException")) : missingMusicStaffExceptionClass);
	}
	
	/**
	 * Calling this forces class loading and so runs the static registrations exactly once;
	 * repeated calls do nothing.
	 */
	public static final void initialize() {
		/* Do nothing: present to execute the static block above */
	}
	
	/**
	 * Same lookup helper as in the invoker; a missing class fails class initialization with
	 * NoClassDefFoundError.
	 */
	private static Class<?> classForName(final String className) {
		try {
			return Class.forName(className);
		}
		catch (final ClassNotFoundException e) {
			throw (NoClassDefFoundError)(new NoClassDefFoundError().initCause(e));
		}
	}
}
