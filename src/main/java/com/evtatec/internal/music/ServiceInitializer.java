/*
 * Registers the music module with the engine's shared factories. Each music type code from
 * VO_MUSIC_T is mapped to its Java class in EngineObjectFactory, and three music error codes are
 * mapped to exception classes in ExceptionFactory. The registrations sit in a static initializer,
 * which the JVM runs once, when the class is first initialized. The empty initialize method exists
 * so that calling it forces that initialization. IMusicTupletInvoker passes native type codes to
 * EngineObjectFactory.create and casts the results, so it relies on these mappings being made
 * before it runs.
 */
package com.evtatec.internal.music;

import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.ExceptionFactory;
import com.evtatec.music.MissingMusicAlphabetKnowledgeException;
import com.evtatec.music.MissingMusicGrammarException;
import com.evtatec.music.MissingMusicStaffException;
import com.evtatec.music.MusicAccidental;
import com.evtatec.music.MusicAlphabetKnowledge;
import com.evtatec.music.MusicAnnotation;
import com.evtatec.music.MusicArpeggiate;
import com.evtatec.music.MusicBar;
import com.evtatec.music.MusicBeam;
import com.evtatec.music.MusicChord;
import com.evtatec.music.MusicClef;
import com.evtatec.music.MusicDecoration;
import com.evtatec.music.MusicDocument;
import com.evtatec.music.MusicDots;
import com.evtatec.music.MusicElement;
import com.evtatec.music.MusicGrammar;
import com.evtatec.music.MusicHead;
import com.evtatec.music.MusicKeySignature;
import com.evtatec.music.MusicLedgerLine;
import com.evtatec.music.MusicNote;
import com.evtatec.music.MusicPart;
import com.evtatec.music.MusicRecognizer;
import com.evtatec.music.MusicRest;
import com.evtatec.music.MusicScore;
import com.evtatec.music.MusicScratchOut;
import com.evtatec.music.MusicSlur;
import com.evtatec.music.MusicStem;
import com.evtatec.music.MusicTie;
import com.evtatec.music.MusicTimeSignature;
import com.evtatec.music.MusicTuplet;
import com.evtatec.music.MusicTupletBracket;

public final class ServiceInitializer {
	static {
		// Twenty-eight type registrations follow, one per music object class, each keyed by the
		// int value of its VO_MUSIC_T constant; each constant appears once.
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicDocument.getValue(), MusicDocument.class);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicAlphabetKnowledge.getValue(), MusicAlphabetKnowledge.class);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicGrammar.getValue(), MusicGrammar.class);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicRecognizer.getValue(), MusicRecognizer.class);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicScore.getValue(), MusicScore.class);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicPart.getValue(), MusicPart.class);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicElement.getValue(), MusicElement.class);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicDecoration.getValue(), MusicDecoration.class);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicBar.getValue(), MusicBar.class);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicClef.getValue(), MusicClef.class);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicAccidental.getValue(), MusicAccidental.class);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicKeySignature.getValue(), MusicKeySignature.class);
		// MusicAnnotation is the class that getNumber in IMusicTupletInvoker casts its created
		// object to.
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicAnnotation.getValue(), MusicAnnotation.class);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicTimeSignature.getValue(), MusicTimeSignature.class);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicNote.getValue(), MusicNote.class);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicHead.getValue(), MusicHead.class);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicStem.getValue(), MusicStem.class);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicBeam.getValue(), MusicBeam.class);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicDots.getValue(), MusicDots.class);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicTie.getValue(), MusicTie.class);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicSlur.getValue(), MusicSlur.class);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicLedgerLine.getValue(), MusicLedgerLine.class);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicRest.getValue(), MusicRest.class);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicChord.getValue(), MusicChord.class);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicScratchOut.getValue(), MusicScratchOut.class);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicArpeggiate.getValue(), MusicArpeggiate.class);
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicTuplet.getValue(), MusicTuplet.class);
		// MusicTupletBracket is the class that getBracketAt in IMusicTupletInvoker casts its
		// created object to.
		EngineObjectFactory.register(VO_MUSIC_T.VO_MusicTupletBracket.getValue(), MusicTupletBracket.class);
		// Error registrations key each exception class by its VO_MUSIC_ERR value, so an engine
		// code for missing alphabet knowledge, grammar or staff can be matched to its exception
		// class.
		ExceptionFactory.register(VO_MUSIC_ERR.VO_MISSING_MUSIC_ALPHABET_KNOWLEDGE.getValue(), MissingMusicAlphabetKnowledgeException.class);
		ExceptionFactory.register(VO_MUSIC_ERR.VO_MISSING_MUSIC_GRAMMAR.getValue(), MissingMusicGrammarException.class);
		ExceptionFactory.register(VO_MUSIC_ERR.VO_MISSING_MUSIC_STAFF.getValue(), MissingMusicStaffException.class);
	}
	
	/**
	 * Only the first call triggers class initialization and with it the static block; later calls
	 * do nothing, so this can be called from several places without registering twice.
	 */
	public static final void initialize() {
		/* Do nothing: present to execute the static block above */
	}
}
